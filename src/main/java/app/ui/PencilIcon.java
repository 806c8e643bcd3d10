package app.ui;

/** Sustituto de "cambiarClave": en blanco. */
class PencilIcon extends PlaceholderIcon {
}
