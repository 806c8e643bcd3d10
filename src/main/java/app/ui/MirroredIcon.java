package app.ui;

/** Sustituto de "buscar12": en blanco. */
class MirroredIcon extends PlaceholderIcon {
}
