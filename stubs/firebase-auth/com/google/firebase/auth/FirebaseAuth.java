// Stand-in for the sign-in service: signs in, in memory, with a phone credential whose code is the one
// PhoneAuthProvider sent for that verification id.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (!(credential instanceof PhoneAuthCredential) || !((PhoneAuthCredential) credential).matchesSentCode()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The verification code is invalid."));
        }
        currentUser = new FirebaseUser();
        for (AuthStateListener listener : listeners) {
            notifyOnMainThread(listener);
        }
        return Tasks.forResult(new AuthResult());
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        notifyOnMainThread(listener);
    }

    private void notifyOnMainThread(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}
