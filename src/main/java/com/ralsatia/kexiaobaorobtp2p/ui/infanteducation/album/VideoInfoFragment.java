package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.album;

/**
 * Declares an empty class with no fields or methods.
 */
public class VideoInfoFragment {
}
