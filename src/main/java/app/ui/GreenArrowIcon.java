package app.ui;

/** Sustituto de "deshacer": en blanco. */
class GreenArrowIcon extends PlaceholderIcon {
}
