/*
 * Collects a name, NIK and phone number, requires all three to be non-blank, stores them trimmed
 * in the private KEYPREF preferences file and then opens PilihSuratActivity. onCreate finds the
 * views, clears the three stored values, and only then installs the button listener, so the
 * request screens read empty strings until a successful submit writes new ones.
 */
package id.desa.srimulyo_bantul.e_lastri;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class LoginActivity extends AppCompatActivity {

    //membuat variable SharePreferences
    private SharedPreferences preferences;
    //membuat variable nama dan key SharedPreferences
    public static final String KEYPREF = "Key Preferences";
    /**
     * The request forms read these keys from the KEYPREF file.
     */
    public static final String KEYNAMA = "Key Nama";
    public static final String KEYNIK = "Key NIK";
    public static final String KEYNOHP = "Key No HP";

    //membuat variable di java
    private EditText etNama, etNik, etNohp;
    private Button btnMasuk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //memanggil data preferences
        preferences = getSharedPreferences(KEYPREF, Context.MODE_PRIVATE);

        //memanggil layout
        setContentView(R.layout.activity_login);

        //memanggil method yg sudah dibuat
        setFindView();
        // Runs on every onCreate, including when the activity is recreated, so identity saved by
        // an earlier submit is blanked before the user can submit again.
        resetNamaNikHp();
        setButtonMasuk();
    }

    /**
     * Writes empty strings rather than removing the keys; readers calling getString with an empty
     * default get "" either way, and apply() saves in the background.
     */
    private void resetNamaNikHp() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEYNAMA, "");
        editor.putString(KEYNIK, "");
        editor.putString(KEYNOHP, "");
        editor.apply();
    }

    private void setButtonMasuk() {
        btnMasuk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in the order name, NIK, phone and stop at the first failure with one
                // toast; trim() makes an entry of only spaces count as empty, e.g. "  " becomes ""
                // and is rejected.
                if (TextUtils.isEmpty(etNama.getText().toString().trim())) {
                    Toast.makeText(LoginActivity.this, "Nama wajib diisi", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etNik.getText().toString().trim())) {
                    Toast.makeText(LoginActivity.this, "NIK wajib diisi", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etNohp.getText().toString().trim())) {
                    Toast.makeText(LoginActivity.this, "No HP wajib diisi", Toast.LENGTH_SHORT).show();
                } else {
                    //mengisi data shared preferences
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(KEYNAMA, etNama.getText().toString().trim());
                    editor.putString(KEYNIK, etNik.getText().toString().trim());
                    editor.putString(KEYNOHP, etNohp.getText().toString().trim());
                    editor.apply();

                    // This activity is not finished here, so Back from the next screen returns to
                    // it without a new onCreate, and the stored values are not reset.
                    Intent intent = new Intent(LoginActivity.this, PilihSuratActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    private void setFindView() {
        btnMasuk = findViewById(R.id.btnMasuk);
        etNik = findViewById(R.id.etNikLoginAct);
        etNohp = findViewById(R.id.etNohpLoginAct);
        etNama = findViewById(R.id.etNamaLoginAct);
    }

}
