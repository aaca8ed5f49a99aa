package app.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.gallario.dailycafe.R;

import app.callback.SignInResultAdapter;

/**
 * 구글 로그인 도우미 클래스
 */
public final class GoogleSignInHelper {
    public SignInListener listener;
    public final Context context;
    public GoogleSignInClient client;
    public ActivityResultLauncher<Intent> signInLauncher;

    /**
     * 구글 로그인 도우미 클래스의 생성자
     * @param context 컨텍스트
     */
    public GoogleSignInHelper(Context context) {
        // The context must be an AppCompatActivity instance or the cast throws, and the launcher must be
        // registered before the activity starts, so build this early.
        this.context = context;

        // 구글 로그인 옵션 설정
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestProfile()
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .build();

        // 구글 로그인 클라이언트 가져오기
        GoogleSignInClient client = GoogleSignIn.getClient(context, signInOptions);
        this.client = client;

        // 구글 로그인 결과 처리를 위한 액티비티 결과 런처 등록
        ActivityResultLauncher<Intent> signInLauncher = ((AppCompatActivity) context).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new SignInResultAdapter(this, 10));
        this.signInLauncher = signInLauncher;
    }

    /**
     * 구글 로그인 계정 처리
     * @param account 구글 로그인 계정
     * @return 처리 결과
     */
    public final boolean handleAccount(GoogleSignInAccount account) {
        // A null account, or one without an ID token, returns false so signIn falls back to the
        // interactive sign-in screen.
        if ((account != null ? account.getIdToken() : null) == null) {
            return false;
        }

        String name = account.getDisplayName();
        // The first argument to onSignedIn is the account id from getId, not the ID token.
        String idToken = account.getId();
        Uri photoUrl = account.getPhotoUrl();
        String photoUrlStr = photoUrl != null ? photoUrl.toString() : null;
        // With no listener set, the account is still accepted and true is returned.
        SignInListener listener = this.listener;
        if (listener != null) {
            listener.onSignedIn(idToken, name, photoUrlStr);
        }
        return true;
    }

    /**
     * 구글 로그인 시작
     */
    public final void signIn() {
        // A cached account that has a token skips the sign-in screen entirely.
        if (!handleAccount(GoogleSignIn.getLastSignedInAccount(context))) {
            Intent signInIntent = client.getSignInIntent();
            signInLauncher.launch(signInIntent);
        }
    }
}
