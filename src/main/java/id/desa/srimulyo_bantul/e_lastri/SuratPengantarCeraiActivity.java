/*
 * Combines the values stored under LoginActivity.KEYPREF with the namaPemohon, alamatPemohon,
 * namaPasangan and alamatPasangan inputs into a "Surat Pengantar Cerai" message and opens it
 * prefilled in WhatsApp. onCreate reads the preferences, binds the views, fills the header and
 * attaches the button handler. Using a view before it is bound would dereference a null field. A
 * successful click launches the message and closes this screen.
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

public class SuratPengantarCeraiActivity extends AppCompatActivity {
    private TextView tvNama, tvNik, tvNohp;
    private Button btnKirim;
    private String namaHeader, noKkHeader, noTelpHeader;
    private SharedPreferences preferences;
    /**
     * The four inputs are read on each click; they are kept as fields but used only within that
     * click.
     */
    private String namaPemohon, alamatPemohon, namaPasangan, alamatPasangan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surat_pengantar_cerai);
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
                // Trimmed, so input made only of spaces is treated as blank.
                namaPemohon = ((EditText)findViewById(R.id.etNamaPemohonSPCeraiAct)).getText().toString().trim();
                alamatPemohon = ((EditText)findViewById(R.id.etAlamatSPCeraiAct)).getText().toString().trim();
                namaPasangan = ((EditText)findViewById(R.id.etNamaPasanganSPCeraiAct)).getText().toString().trim();
                alamatPasangan = ((EditText)findViewById(R.id.etAlamatPasanganSPCeraiAct)).getText().toString().trim();

                // Validated in on-screen order with one toast per click; both address checks show
                // the same text, so which field is meant follows from the order alone.
                if (TextUtils.isEmpty(namaPemohon)){
                    Toast.makeText(getBaseContext(), "Nama pemohon wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(alamatPemohon)){
                    Toast.makeText(getBaseContext(), "Alamat wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(namaPasangan)){
                    Toast.makeText(getBaseContext(), "Nama suami/istri wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(alamatPasangan)){
                    Toast.makeText(getBaseContext(), "Alamat wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else{
                    // setAction overwrites the constructor's ACTION_MAIN, leaving a VIEW intent
                    // restricted to the WhatsApp package.
                    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                    sendIntent.setAction(Intent.ACTION_VIEW);
                    sendIntent.setPackage("com.whatsapp");

                    // The namaPasangan section reuses the "Alamat : " label, so the two address
                    // lines are told apart only by the name line each follows.
                    String url = "https://api.whatsapp.com/send?phone=6281200000000&text="+Uri.encode("*e-LASTRI*\n-------------------------------------------" +
                            "\nNama : "+namaHeader +"\nNo KK : "+noKkHeader+"\nNo Telp : "+noTelpHeader+"\n\n*Surat Pengantar Cerai*\nNama Pemohon : "+namaPemohon+"\nAlamat : "+alamatPemohon+
                            "\nNama Suami/Istri : "+namaPasangan+"\nAlamat : "+alamatPasangan);

                    sendIntent.setData(Uri.parse(url));

                    startActivity(sendIntent);
                    // Ends the form once the message app has been started.
                    finish();
                }
            }
        });
    }

    private void getStringPreferences() {
        // Defaults to empty strings when the stored values are absent.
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
        tvNama = findViewById(R.id.tvNamaSPCeraiAct);
        tvNik = findViewById(R.id.tvNikSPCeraiAct);
        tvNohp = findViewById(R.id.tvNohpSPCeraiAct);
        btnKirim = findViewById(R.id.btnKirimSPCeraiAct);
    }
}
