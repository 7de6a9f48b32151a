/*
 * Declares an empty public class with no fields, methods or base type.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.gallery.photoeditor;

public class PhotoEditorFragment {}
