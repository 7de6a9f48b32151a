package com.ralsatia.kexiaobaorobtp2p.ui.checkversion;

import android.support.v4.content.FileProvider;

/**
 * The app's file provider (authority <package>.versionProvider, paths in res/xml/version_paths.xml): hands a
 * downloaded app version to the installer and the robot's synchronised files to viewers as content URIs.
 */
public class VersionFileProvider extends FileProvider {
}
