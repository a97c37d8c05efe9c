/*
 * Sends a four-field request form to WhatsApp as a prefilled message. onCreate loads the header
 * identity from LoginActivity's preferences, binds the views, shows the header and sets the button
 * handler, in that order. A tap checks nama, ttl, alamat and keperluan after trimming. It then
 * encodes them with the header into a send URL, opens it through WhatsApp and finishes.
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

public class SuratKeteranganTidakMampuActivity extends AppCompatActivity {

    private TextView tvNama, tvNik, tvNohp;
    private Button btnKirim;

    private SharedPreferences preferences;  //simpan data ke hp
    /**
     * Header strings come from preferences once; nama, ttl, alamat and keperluan are refreshed
     * from the inputs on each tap.
     */
    private String namaHeader, noKkHeader, noTelpHeader, nama, ttl, alamat, keperluan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surat_keterangan_tidak_mampu);

        preferences = getSharedPreferences(LoginActivity.KEYPREF, Context.MODE_PRIVATE); //ambil key preferences
        getStringPreferences();     //ambil data nama, nik dan no hp dari preferences
        // Runs before the two setup calls below because they use the views it finds.
        setFindView();
        setNamaNikNohp();
        setButtonKirim();
    }

    private void setButtonKirim() {
        btnKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed at click time, so an entry of only spaces counts as empty and is caught
                // by the checks.
                nama = ((EditText) findViewById(R.id.etNamaSKTidakMampuAct)).getText().toString().trim();
                ttl = ((EditText) findViewById(R.id.etTtlSKTidakMampuAct)).getText().toString().trim();
                alamat = ((EditText) findViewById(R.id.etAlamatSKTidakMampuAct)).getText().toString().trim();
                keperluan = ((EditText) findViewById(R.id.etKeperluanSKTidakMampuAct)).getText().toString().trim();

                // Stops at the first blank field: with nama and ttl filled but alamat blank, only
                // the Alamat toast shows and nothing is sent.
                if (TextUtils.isEmpty(nama)){
                    Toast.makeText(getBaseContext(), "Nama wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();

                } else if(TextUtils.isEmpty(ttl)){
                    Toast.makeText(getBaseContext(), "Tempat tanggal lahir wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();

                } else if(TextUtils.isEmpty(alamat)){
                    Toast.makeText(getBaseContext(), "Alamat wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();

                } else if(TextUtils.isEmpty(keperluan)){
                    Toast.makeText(getBaseContext(), "Keperluan wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();

                } else {
                    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                    sendIntent.setAction(Intent.ACTION_VIEW);
                    // Binding to the WhatsApp package means only that app may handle the view.
                    // When it is absent, startActivity throws ActivityNotFoundException and
                    // finish() is not reached.
                    sendIntent.setPackage("com.whatsapp");
                    // isian pengguna di-encode agar karakter seperti & atau # tidak memotong pesan
                    String url = "https://api.whatsapp.com/send?phone=6280000000000&text=*e-LASTRI*\n"
                            + "-------------------------------------------\n"
                            + "Nama : " + Uri.encode(namaHeader)
                            + "\nNo KK : " + Uri.encode(noKkHeader)
                            + "\nNo Telp : " + Uri.encode(noTelpHeader)
                            + "\n\n*Surat Keterangan Tidak Mampu*\n"
                            + "Nama : " + Uri.encode(nama)
                            + "\nTempat, Tanggal Lahir : " + Uri.encode(ttl)
                            + "\nAlamat : " + Uri.encode(alamat)
                            + "\nKeperluan : " + Uri.encode(keperluan);
                    // Encoding each value first keeps characters like & from splitting the query,
                    // e.g. "Jl. A & B" is sent as Jl.%20A%20%26%20B.
                    sendIntent.setData(Uri.parse(url));
                    startActivity(sendIntent);
                    finish();
                }
            }
        });
    }

    private void getStringPreferences() {
        // Unset keys fall back to "", producing header lines such as "No Telp : " with nothing
        // after the label.
        namaHeader = preferences.getString(LoginActivity.KEYNAMA, "");
        noKkHeader = preferences.getString(LoginActivity.KEYNIK, "");
        noTelpHeader = preferences.getString(LoginActivity.KEYNOHP, "");
    }

    private void setNamaNikNohp() {
        tvNama.setText(namaHeader);
        tvNik.setText("No KK : " + noKkHeader);
        tvNohp.setText("No Telp : " + noTelpHeader);
    }

    private void setFindView() {
        tvNama = findViewById(R.id.tvNamaSKTidakMampuAct);
        tvNik = findViewById(R.id.tvNikSKTidakMampuAct);
        tvNohp = findViewById(R.id.tvNohpSKTidakMampuAct);
        btnKirim = findViewById(R.id.btnKirimSKTidakMampuAct);
    }

}
