/*
 * Collects an address and a purpose for the domisili letter and sends them, along with the stored
 * name, KK number and phone, as a prefilled WhatsApp message. onCreate opens the login
 * preferences, reads the three header values, binds the views, shows the header values, then wires
 * the send button. That order matters because the header text needs both the values and the views.
 * The click handler checks the two inputs, builds the message URL, starts the viewer and finishes
 * this activity.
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

public class SuratKeteranganDomisiliActivity extends AppCompatActivity {

    private SharedPreferences preferences;
    private TextView tvNama, tvNik, tvNohp;
    private Button btnKirim;
    private String namaHeader, noKkHeader, noTelpHeader, alamat, keperluan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surat_keterangan_domisili);
        // Uses the same preference file name as LoginActivity, so the values read here are the
        // ones stored there. MODE_PRIVATE limits the file to this app.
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
                // Both inputs are read at click time rather than in onCreate, so the latest typed
                // text is used. Because of trim, whitespace-only input counts as empty in the
                // checks below.
                alamat = ((EditText) findViewById(R.id.etAlamatSKDomisiliAct)).getText().toString().trim();
                keperluan = ((EditText) findViewById(R.id.etKeperluanSKDomisiliAct)).getText().toString().trim();

                // Only the first empty field is reported, and address is checked before purpose.
                // Nothing is sent until both pass.
                if (TextUtils.isEmpty(alamat)) {
                    Toast.makeText(getBaseContext(), "Alamat tempat tinggal wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(keperluan)) {
                    Toast.makeText(getBaseContext(), "Keperluan wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else {

                    // setAction replaces ACTION_MAIN, so the intent ends up with ACTION_VIEW and
                    // the URL as its data. setPackage limits which app may handle it.
                    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                    sendIntent.setAction(Intent.ACTION_VIEW);
                    sendIntent.setPackage("com.whatsapp");
                    // Uri.encode percent-escapes the whole message so that newlines, spaces and
                    // asterisks stay inside the text parameter. For example, a newline becomes
                    // %0A.
                    String url = "https://api.whatsapp.com/send?phone=6280000000000&text=" + Uri.encode(
                            "*e-LASTRI*" + "\n-------------------------------------------" +
                            "\nNama : " + namaHeader +
                            "\nNo KK : " + noKkHeader +
                            "\nNo Telp : " + noTelpHeader +
                            "\n\n*Surat Keterangan Domisili*" +
                            "\nAlamat Tempat Tinggal : " + alamat +
                            "\nKeperluan : " + keperluan);
                    sendIntent.setData(Uri.parse(url));
                    startActivity(sendIntent);
                    // Closing the form after the launch means going back from the chat returns to
                    // the screen below it, not to this filled form.
                    finish();
                }
            }
        });
    }

    private void getStringPreferences() {
        // Each value defaults to an empty string when no login has stored the key. The KK label
        // takes its value from the KEYNIK entry.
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
        tvNama = findViewById(R.id.tvNamaSKDomisiliAct);
        tvNik = findViewById(R.id.tvNikSKDomisiliAct);
        tvNohp = findViewById(R.id.tvNohpSKDomisiliAct);
        btnKirim = findViewById(R.id.btnKirimSKDomisiliAct);
    }
}
