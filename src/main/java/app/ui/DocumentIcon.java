package app.ui;

/** Sustituto de "guardarPdf": en blanco. */
class DocumentIcon extends PlaceholderIcon {
}
