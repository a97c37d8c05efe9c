/*
 * Combines the values stored under LoginActivity.KEYPREF with the namaPemohon, alamat and
 * keperluan inputs into a "Surat Manual" message and opens it prefilled in WhatsApp. onCreate must
 * load the preferences before filling the header, and must bind the views before both filling the
 * header and attaching the click handler. The handler checks the fields, then launches the message
 * and finishes.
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

public class SuratManualActivity extends AppCompatActivity {
    private TextView tvNama, tvNik, tvNohp;
    private Button btnKirim;
    private String namaHeader, noKkHeader, noTelpHeader;
    private SharedPreferences preferences;
    /**
     * Filled only by the click handler and overwritten on each press; nothing else reads them.
     */
    private String namaPemohon, alamat, keperluan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surat_manual);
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
                // Values are fetched from the layout at click time and trimmed, so "  " becomes
                // empty and fails the check below.
                namaPemohon = ((EditText)findViewById(R.id.etNamaPemohonSManualAct)).getText().toString().trim();
                alamat = ((EditText)findViewById(R.id.etAlamatSManualAct)).getText().toString().trim();
                keperluan = ((EditText)findViewById(R.id.etKeperluanSManualAct)).getText().toString().trim();

                // Checks run in form order and stop at the first empty field, showing one toast
                // per click.
                if (TextUtils.isEmpty(namaPemohon)){
                    Toast.makeText(getBaseContext(), "Nama pemohon wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(alamat)){
                    Toast.makeText(getBaseContext(), "Alamat wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(keperluan)){
                    Toast.makeText(getBaseContext(), "Keperluan wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else{
                    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                    sendIntent.setAction(Intent.ACTION_VIEW);
                    sendIntent.setPackage("com.whatsapp");

                    // The encoded body holds a fixed heading block, the stored user details, a
                    // title line and the three inputs, each on its own line.
                    String url = "https://api.whatsapp.com/send?phone=6281200000000&text="+Uri.encode("*e-LASTRI*\n-------------------------------------------" +
                            "\nNama : "+namaHeader +"\nNo KK : "+noKkHeader+"\nNo Telp : "+noTelpHeader+"\n\n*Surat Manual*\nNama Pemohon : "+namaPemohon+"\nAlamat : "+alamat+
                            "\nKeperluan : "+keperluan);

                    sendIntent.setData(Uri.parse(url));

                    startActivity(sendIntent);
                    // Removes the form from the back stack once the message screen has been
                    // started.
                    finish();
                }
            }
        });
    }

    private void getStringPreferences() {
        // Each read falls back to an empty string when nothing was saved under that key.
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
        tvNama = findViewById(R.id.tvNamaSManualAct);
        tvNik = findViewById(R.id.tvNikSManualAct);
        tvNohp = findViewById(R.id.tvNohpSManualAct);
        btnKirim = findViewById(R.id.btnKirimSManualAct);
    }
}
