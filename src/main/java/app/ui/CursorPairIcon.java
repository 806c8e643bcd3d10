package app.ui;

/** Sustituto de "rebuscar": en blanco. */
class CursorPairIcon extends PlaceholderIcon {
}
