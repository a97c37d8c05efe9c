/*
 * Collects husband and wife names and addresses, the marriage guardian and the registration number
 * for a duplicate marriage certificate letter. These are sent, together with the stored name, KK
 * number and phone, as a prefilled WhatsApp message. onCreate reads the three header values from
 * the login preferences, binds the views, shows the header, then wires the send button. The views
 * must be bound before the header text is set or the listener attached. On a tap, the handler
 * checks the six inputs in order and only builds and launches the message once all are filled. It
 * then finishes the activity.
 */
package id.desa.srimulyo_bantul.e_lastri;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class SuratKeteranganDuplikatAkteNikahActivity extends AppCompatActivity {

    private SharedPreferences preferences;
    private TextView tvNama, tvNik, tvNohp;
    private Button btnKirim;
    /**
     * The six form values are overwritten from the inputs on every send tap, so they always
     * reflect the latest attempt.
     */
    private String namaHeader, noKkHeader, noTelpHeader, namaSuami, alamatSuami,
            namaIstri, alamatIstri, waliNikah, nomorRegistrasi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surat_keterangan_duplikat_akte_nikah);
        // Reads the same preference file that LoginActivity names, so the header shows whatever
        // that screen stored.
        preferences = getSharedPreferences(LoginActivity.KEYPREF, Context.MODE_PRIVATE);
        getStringPreferences();
        setFindView();
        setNamaNikNohp();
        setButtonKirim();
    }

    //proses melakukan cek terlebih dahulu SEBELUM DATA DIKIRIM KE ADMIN BAHWA DATA HARUS DIISI
    //setelah itu data dikirim ke admin melalui whatsapp
    private void setButtonKirim() {
        btnKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six fields are read and trimmed before any check runs, so an entry made of
                // spaces only is treated as empty.
                namaSuami = ((EditText) findViewById(R.id.etNamaSuamiSKDANikahAct)).getText().toString().trim();
                alamatSuami = ((EditText) findViewById(R.id.etAlamatSuamiSKDANikahAct)).getText().toString().trim();
                namaIstri = ((EditText) findViewById(R.id.etNamaIstriSKDANikahAct)).getText().toString().trim();
                alamatIstri = ((EditText) findViewById(R.id.etAlamatIstriSKDANikahAct)).getText().toString().trim();
                waliNikah = ((EditText) findViewById(R.id.etWaliNikahSKDANikahAct)).getText().toString().trim();
                nomorRegistrasi = ((EditText) findViewById(R.id.etNoRegistrasiSKDANikahAct)).getText().toString().trim();

                // Checks run in the order husband name, husband address, wife name, wife address,
                // guardian, registration number, and only the first empty one raises a toast. Both
                // address checks show the same text, so the toast does not say which address is
                // missing.
                if (TextUtils.isEmpty(namaSuami)){
                    Toast.makeText(getBaseContext(), "Nama suami wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(alamatSuami)){
                    Toast.makeText(getBaseContext(), "Alamat wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(namaIstri)){
                    Toast.makeText(getBaseContext(), "Nama istri wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(alamatIstri)){
                    Toast.makeText(getBaseContext(), "Alamat wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(waliNikah)){
                    Toast.makeText(getBaseContext(), "Wali nikah wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }  else if (TextUtils.isEmpty(nomorRegistrasi)){
                    Toast.makeText(getBaseContext(), "Nomor registrasi nikah wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else {

                    // The ACTION_MAIN passed to the constructor is replaced by setAction, so
                    // ACTION_VIEW with the URL is what gets resolved, limited to the package set
                    // next.
                    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                    sendIntent.setAction(Intent.ACTION_VIEW);
                    sendIntent.setPackage("com.whatsapp");
                    // The message has a header block, a bold title, then six labelled lines. Both
                    // addresses are labelled Alamat and can only be told apart by following the
                    // husband or wife name. Uri.encode escapes the newlines and spaces so the
                    // whole block stays in the text parameter.
                    String url = "https://api.whatsapp.com/send?phone=6280000000000&text=" + Uri.encode(
                            "*e-LASTRI*" + "\n-------------------------------------------" +
                            "\nNama : " + namaHeader +
                            "\nNo KK : " + noKkHeader +
                            "\nNo Telp : " + noTelpHeader +
                            "\n\n*Surat Keterangan Duplikat Akte Nikah*" +
                            "\nNama Suami : " + namaSuami +
                            "\nAlamat : " + alamatSuami +
                            "\nNama Istri : " + namaIstri +
                            "\nAlamat : " + alamatIstri +
                            "\nWali Nikah : " + waliNikah +
                            "\nNomor Registrasi Nikah : " + nomorRegistrasi);
                    sendIntent.setData(Uri.parse(url));
                    startActivity(sendIntent);
                    // Finishing after the launch removes the filled form from the back stack, so
                    // the typed data is not shown again when returning.
                    finish();
                }
            }
        });
    }

    //untuk mendapatkan nama, no kk dan no telefon di shared preferences
    private void getStringPreferences() {
        // An empty-string default means a missing login entry shows a blank value rather than
        // null.
        namaHeader = preferences.getString(LoginActivity.KEYNAMA, "");
        noKkHeader = preferences.getString(LoginActivity.KEYNIK, "");
        noTelpHeader = preferences.getString(LoginActivity.KEYNOHP, "");
    }

    private void setNamaNikNohp() {
        // With empty defaults the labels still appear, for example "No KK : " with nothing after
        // it.
        tvNama.setText(namaHeader);
        tvNik.setText("No KK : " + noKkHeader);
        tvNohp.setText("No Telp : " + noTelpHeader);
    }

    private void setFindView() {
        tvNama = findViewById(R.id.tvNamaSKDANikahAct);
        tvNik = findViewById(R.id.tvNikSKDANikahAct);
        tvNohp = findViewById(R.id.tvNohpSKDANikahAct);
        btnKirim = findViewById(R.id.btnKirimSKDANikahAct);
    }
}
