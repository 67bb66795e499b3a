// Stand-in for the sign-in service's signed-in user.
package com.google.firebase.auth;

public class FirebaseUser {
    FirebaseUser() {
    }
}
