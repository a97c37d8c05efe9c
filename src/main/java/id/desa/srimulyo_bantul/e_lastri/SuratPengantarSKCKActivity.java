/*
 * Shows an SKCK cover-letter form under the same preference-based header of name, KK number and
 * phone, and sends the request as a WhatsApp text. onCreate loads the header strings, binds the
 * views, fills the header and installs the click listener, in that order because each step uses
 * what the one before set. On click the three inputs are trimmed and checked in order, and the
 * first empty one raises a Toast. When all three are filled, a send URL is opened and the activity
 * finishes.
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

public class SuratPengantarSKCKActivity extends AppCompatActivity {

    private SharedPreferences preferences;

    private TextView tvNama, tvNik, tvNohp;
    private Button btnKirim;

    private String namaHeader, noKkHeader, noTelpHeader;
    /**
     * Filled from the EditTexts on each click, so these hold the values of the latest send
     * attempt.
     */
    private String namaPemohon, alamat, keperluan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surat_pengantar_skck);

        preferences = getSharedPreferences(LoginActivity.KEYPREF, Context.MODE_PRIVATE);

        // Loads the header strings before setNamaNikNohp concatenates them; in the reverse order
        // the header would read "No KK : null".
        getStringPreferences();
        // Binds the views used by the next two calls, which would otherwise dereference null
        // fields.
        setFindView();
        setNamaNikNohp();
        setButtonKirim();
    }

    private void setButtonKirim(){
        btnKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed so that input made only of whitespace counts as empty in the checks
                // below.
                namaPemohon = ((EditText) findViewById(R.id.etNamaPemohonSPSkckAct)).getText().toString().trim();
                alamat = ((EditText) findViewById(R.id.etAlamatSPSkckAct)).getText().toString().trim();
                keperluan = ((EditText) findViewById(R.id.etKeperluanSPSkckAct)).getText().toString().trim();

                // Stops at the first empty field in the order name, address, purpose; with all
                // three blank, only the name message appears and nothing is sent.
                if(TextUtils.isEmpty(namaPemohon)){
                    Toast.makeText(getBaseContext(), "Nama pemohon wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(alamat)){
                    Toast.makeText(getBaseContext(), "Alamat wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(keperluan)){
                    Toast.makeText(getBaseContext(), "Keperluan wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else{
                    // Ends as an ACTION_VIEW intent for the com.whatsapp package, because the next
                    // line overwrites the ACTION_MAIN given here.
                    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                    sendIntent.setAction(Intent.ACTION_VIEW);
                    sendIntent.setPackage("com.whatsapp");
                    // Uri.encode turns the newlines and spaces of the message into escapes such as
                    // %0A and %20, so the whole text stays in the one text parameter after the
                    // fixed phone number.
                    String url = "https://api.whatsapp.com/send?phone=6280000000000&text=" + Uri.encode("*e-LASTRI*\n" +
                            "-------------------------------------------\n" +
                            "Nama : " + namaHeader + "\n" +
                            "No KK : " + noKkHeader + "\n" +
                            "No Telp : " + noTelpHeader + "\n\n" +
                            "*Surat Pengantar SKCK*\n" +
                            "Nama Pemohon : " + namaPemohon + "\n" +
                            "Alamat : " + alamat + "\n" +
                            "Keperluan : " + keperluan);

                    sendIntent.setData(Uri.parse(url));
                    startActivity(sendIntent);

                    // Finishes right after launching, so the filled form is not left on the back
                    // stack and its values are dropped.
                    finish();
                }
            }
        });
    }

    private void getStringPreferences(){
        namaHeader = preferences.getString(LoginActivity.KEYNAMA, "");
        noKkHeader = preferences.getString(LoginActivity.KEYNIK, "");
        noTelpHeader = preferences.getString(LoginActivity.KEYNOHP, "");
    }

    private void setNamaNikNohp(){
        tvNama.setText(namaHeader);
        tvNik.setText("No KK : " + noKkHeader);
        tvNohp.setText("No Telp : " + noTelpHeader);
    }

    private void setFindView(){
        tvNama = findViewById(R.id.tvNamaSPSkckAct);
        tvNik = findViewById(R.id.tvNikSPSkckAct);
        tvNohp = findViewById(R.id.tvNohpSPSkckAct);

        btnKirim = findViewById(R.id.btnKirimSPSkckAct);
    }
}
