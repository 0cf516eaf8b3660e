/* Stand-in for Firebase Installations' component registrar (not served here): it makes nothing. */
package com.google.firebase.installations;

import unnamed.Scope;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    public static Object a(Scope scope) {
        return null;
    }
}
