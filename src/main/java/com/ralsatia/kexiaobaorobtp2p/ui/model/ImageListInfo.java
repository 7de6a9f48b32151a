/*
 * Serializable pair of an image URL and its date, both stored as plain strings.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.model;

import java.io.Serializable;

public class ImageListInfo implements Serializable {
            public String imageUrl;
            public String date;
}
