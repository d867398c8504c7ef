/*
 * Only forwards the context to OkHttpDownloader's constructor and adds no behavior of its own.
 */
package com.td.quicar.app.data;

import android.content.Context;

import com.squareup.picasso.OkHttpDownloader;

/**
 * Picasso's downloader for the app: OkHttp with its disk cache in the application's cache folder.
 */
public class CustomPicassoDownloader extends OkHttpDownloader {

    public CustomPicassoDownloader(Context context) {
        super(context);
    }
}
