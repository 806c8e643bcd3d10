package app.ui;

/** Sustituto de "buscar": en blanco. */
class WaveIcon extends PlaceholderIcon {
}
