package app.ui;

/** Sustituto de "salir": en blanco. */
class CheckBoxField extends PlaceholderIcon {
}
