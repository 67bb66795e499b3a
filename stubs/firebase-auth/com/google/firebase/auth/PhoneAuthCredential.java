// Stand-in for the sign-in service's phone credential: a verification id and the code the user typed.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    boolean matchesSentCode() {
        return smsCode != null && smsCode.equals(PhoneAuthProvider.sentCodes.get(verificationId));
    }
}
