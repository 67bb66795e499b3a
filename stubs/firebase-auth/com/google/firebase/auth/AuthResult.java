// Stand-in for the sign-in service's result of a successful sign-in.
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
