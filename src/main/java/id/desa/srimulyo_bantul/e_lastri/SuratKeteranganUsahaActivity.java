/*
 * Builds a "Surat Keterangan Usaha" request and opens it as a prefilled WhatsApp message,
 * combining the values stored in the LoginActivity.KEYPREF preferences with the namaUsaha,
 * alamatUsaha and keperluan inputs. onCreate reads the preferences, binds the views, fills the
 * header and wires the button, in that order, because both the header and the listener need the
 * bound views. A click validates the input, sends the message and closes the screen.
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

public class SuratKeteranganUsahaActivity extends AppCompatActivity {
    private TextView tvNama, tvNik, tvNohp;
    private Button btnKirim;
    private String namaHeader, noKkHeader, noTelpHeader;
    private SharedPreferences preferences;
    private String namaUsaha, alamatUsaha, keperluan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surat_keterangan_usaha);
        // Must be assigned before getStringPreferences reads from it.
        preferences = getSharedPreferences(LoginActivity.KEYPREF, Context.MODE_PRIVATE);
        getStringPreferences();
        setFindView();
        setNamaNikNohp();
        setButtonKirim();
    }

    private void getStringPreferences() {
        // A missing key yields an empty string, so the header shows bare labels like "No KK : "
        // instead of failing.
        namaHeader = preferences.getString(LoginActivity.KEYNAMA, "");
        noKkHeader = preferences.getString(LoginActivity.KEYNIK, "");
        noTelpHeader = preferences.getString(LoginActivity.KEYNOHP, "");
    }

    private void setNamaNikNohp() {
        tvNama.setText(namaHeader);
        tvNik.setText("No KK : "+noKkHeader);
        tvNohp.setText("No Telp : "+noTelpHeader);
    }

    private void setButtonKirim() {
        //set button kirim
        btnKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read fresh on every click; trimming makes whitespace-only input count as empty.
                namaUsaha = ((EditText)findViewById(R.id.etNamaUsahaSKUsahaAct)).getText().toString().trim();
                alamatUsaha = ((EditText)findViewById(R.id.etAlamatUsahaSKUsahaAct)).getText().toString().trim();
                keperluan = ((EditText)findViewById(R.id.etKeperluanSKUsahaAct)).getText().toString().trim();

                // Only the first empty field is reported: a blank namaUsaha and a blank
                // alamatUsaha show just the first message.
                if (TextUtils.isEmpty(namaUsaha)){
                    Toast.makeText(getBaseContext(), "Jenis / nama usaha wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(alamatUsaha)){
                    Toast.makeText(getBaseContext(), "Alamat usaha wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(keperluan)){
                    Toast.makeText(getBaseContext(), "Keperluan wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else{
                    // setAction replaces the constructor's action, so the intent carries
                    // ACTION_VIEW, and setPackage limits it to the WhatsApp package.
                    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                    sendIntent.setAction(Intent.ACTION_VIEW);
                    sendIntent.setPackage("com.whatsapp");

                    // Uri.encode percent-escapes the message so line breaks and spaces survive as
                    // one query parameter; for example, a newline becomes %0A.
                    String url = "https://api.whatsapp.com/send?phone=6281200000000&text="+Uri.encode("*e-LASTRI*\n-------------------------------------------" +
                            "\nNama : "+namaHeader +"\nNo KK : "+noKkHeader+"\nNo Telp : "+noTelpHeader+"\n\n*Surat Keterangan Usaha*\nNama / Jenis Usaha : "+namaUsaha+"\nAlamat Usaha : "+alamatUsaha+
                            "\nKeperluan : "+keperluan);

                    sendIntent.setData(Uri.parse(url));

                    startActivity(sendIntent);
                    // Closing after the hand-off means that returning lands on the previous
                    // screen, not on this filled form.
                    finish();
                }
            }
        });
    }

    private void setFindView() {
        //set findview
        tvNama = findViewById(R.id.tvNamaSKUsahaAct);
        tvNik = findViewById(R.id.tvNikSKUsahaAct);
        tvNohp = findViewById(R.id.tvNohpSKUsahaAct);
        btnKirim = findViewById(R.id.btnKirimSKUsahaAct);
    }
}
