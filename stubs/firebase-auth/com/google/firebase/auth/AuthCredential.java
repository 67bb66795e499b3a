// Stand-in for the sign-in service's credential base type.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
