// Stand-in for CheckVersionLib's FileProvider (com.allenliu.versionchecklib.core): serves the downloaded APK to the installer.
package com.allenliu.versionchecklib.core;

import androidx.core.content.FileProvider;

public class VersionFileProvider extends FileProvider {
}
