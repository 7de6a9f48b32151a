package com.prirara.publiclib.network.progress.listener;

/**
 * The listener a ProgressHandler reports a transfer's start, progress and finish to, on the main
 * thread; the handler's subclass decides what it is told.
 */
public interface UIProgressListener {
}
