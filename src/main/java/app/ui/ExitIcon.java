package app.ui;

/** Sustituto de "salir": en blanco. */
class ExitIcon extends PlaceholderIcon {
}
