package app.ui;

/** Sustituto de "limpiar": en blanco. */
class DiamondIcon extends PlaceholderIcon {
}
