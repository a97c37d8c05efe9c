/*
 * Combines the values stored under LoginActivity.KEYPREF with the nama, ttl and alamat inputs into
 * a "Surat Pengantar KTP" message and opens it prefilled in WhatsApp. onCreate loads the
 * preferences first and binds the views before the header and the button use them. The button
 * handler validates the input, launches the message and finishes.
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

public class SuratPengantarKTPActivity extends AppCompatActivity {
    private TextView tvNama, tvNik, tvNohp;
    private Button btnKirim;
    private String namaHeader, noKkHeader, noTelpHeader;
    private SharedPreferences preferences;
    /**
     * Overwritten with trimmed text on every press of the button; read only inside the click
     * handler.
     */
    private String nama, ttl, alamat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surat_pengantar_ktp);
        // Assigned before getStringPreferences, which would otherwise dereference a null field.
        preferences = getSharedPreferences(LoginActivity.KEYPREF, Context.MODE_PRIVATE);
        getStringPreferences();
        setFindView();
        setNamaNikNohp();
        setButtonKirim();

    }

    private void setButtonKirim() {
        //set button kirim
        btnKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The layout is queried at click time, so the latest typed text is used; trim
                // turns a space-only entry into an empty one.
                nama = ((EditText)findViewById(R.id.etNamaSPKtpAct)).getText().toString().trim();
                ttl = ((EditText)findViewById(R.id.etTtlSPKtpAct)).getText().toString().trim();
                alamat = ((EditText)findViewById(R.id.etAlamatSPKtpAct)).getText().toString().trim();

                // For example, with nama filled but ttl and alamat blank, only the ttl toast
                // appears and nothing is sent.
                if (TextUtils.isEmpty(nama)){
                    Toast.makeText(getBaseContext(), "Nama wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(ttl)){
                    Toast.makeText(getBaseContext(), "Tempat tanggal lahir wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(alamat)){
                    Toast.makeText(getBaseContext(), "Alamat wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else{
                    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                    sendIntent.setAction(Intent.ACTION_VIEW);
                    sendIntent.setPackage("com.whatsapp");

                    // Uri.encode escapes spaces, line breaks and commas so the whole body stays
                    // within the text parameter.
                    String url = "https://api.whatsapp.com/send?phone=6281200000000&text="+Uri.encode("*e-LASTRI*\n-------------------------------------------" +
                            "\nNama : "+namaHeader +"\nNo KK : "+noKkHeader+"\nNo Telp : "+noTelpHeader+"\n\n*Surat Pengantar KTP*\nNama : "+nama+"\nTempat, Tanggal Lahir : "+ttl+
                            "\nAlamat : "+alamat);

                    sendIntent.setData(Uri.parse(url));

                    startActivity(sendIntent);
                    // The form is finished only on the send path; a failed check keeps it open
                    // with the typed input intact.
                    finish();
                }
            }
        });
    }

    private void getStringPreferences() {
        namaHeader = preferences.getString(LoginActivity.KEYNAMA, "");
        noKkHeader = preferences.getString(LoginActivity.KEYNIK, "");
        noTelpHeader = preferences.getString(LoginActivity.KEYNOHP, "");
    }

    private void setNamaNikNohp() {
        tvNama.setText(namaHeader);
        tvNik.setText("No KK : "+noKkHeader);
        tvNohp.setText("No Telp : "+noTelpHeader);
    }

    private void setFindView() {
        //set findview
        tvNama = findViewById(R.id.tvNamaSPKtpAct);
        tvNik = findViewById(R.id.tvNikSPKtpAct);
        tvNohp = findViewById(R.id.tvNohpSPKtpAct);
        btnKirim = findViewById(R.id.btnKirimSPKtpAct);
    }
}
