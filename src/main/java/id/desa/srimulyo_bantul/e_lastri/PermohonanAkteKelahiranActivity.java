/*
 * Shows the identity stored in the KEYPREF preferences as a header, checks that all nine
 * birth-certificate fields are non-blank, and sends everything as one formatted text through a
 * VIEW intent on an api.whatsapp.com send URL limited to the com.whatsapp package. onCreate gets
 * the preferences before getStringPreferences reads them, and the header strings are read once per
 * creation. After a successful send the activity finishes.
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

public class PermohonanAkteKelahiranActivity extends AppCompatActivity {

    private Button btnKirim;
    /**
     * Header views only; the form inputs are looked up by id on each click instead of being kept
     * in fields.
     */
    private TextView tvNama, tvNik, tvNohp;

    //membuat variable untuk data dari preferences
    private String namaHeader, noKkHeader, noTelpHeader;

    //membuat variable SharedPreferences
    private SharedPreferences preferences;

    //membuat variable string buat ambil di edittext
    private String namaBayi, berat, panjang, jam, anakKe, ttl, namaPemohon, saksi1, saksi2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permohonan_akte_kelahiran);

        //memanggil data Shared Preferences
        preferences = getSharedPreferences(LoginActivity.KEYPREF, Context.MODE_PRIVATE);
        getStringPreferences();

        // setFindView must come before setNamaNikNohp and setButtonKirim, because both dereference
        // the views it assigns and would throw NullPointerException otherwise.
        setFindView(); //memanggil method yang sudah dibuat dibawah
        setNamaNikNohp();
        setButtonKirim();

    }

    private void setButtonKirim() {
        btnKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All nine inputs are read before any check, trimmed so leading and trailing
                // spaces never reach the message.
                namaBayi = ((EditText) findViewById(R.id.etNamaBayiPAKelahiranAct)).getText().toString().trim();
                berat = ((EditText) findViewById(R.id.etBeratPAKelahiranAct)).getText().toString().trim();
                panjang = ((EditText) findViewById(R.id.etPanjangPAKelahiranAct)).getText().toString().trim();
                jam = ((EditText) findViewById(R.id.etJamPAKelahiranAct)).getText().toString().trim();
                anakKe = ((EditText) findViewById(R.id.etAnakKePAKelahiranAct)).getText().toString().trim();
                ttl = ((EditText) findViewById(R.id.etTtlPAKelahiranAct)).getText().toString().trim();
                namaPemohon = ((EditText) findViewById(R.id.etNamaPemohonPAKelahiranAct)).getText().toString().trim();
                saksi1 = ((EditText) findViewById(R.id.etSaksi1PAKelahiranAct)).getText().toString().trim();
                saksi2 = ((EditText) findViewById(R.id.etSaksi2PAKelahiranAct)).getText().toString().trim();

                // The first empty field in this order wins and only its toast is shown; both
                // witness fields share one message, so the text does not say which of the two is
                // missing.
                if (TextUtils.isEmpty(namaBayi)) {
                    Toast.makeText(getBaseContext(), "Nama bayi wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(berat)) {
                    Toast.makeText(getBaseContext(), "Berat wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(panjang)) {
                    Toast.makeText(getBaseContext(), "Panjang wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(jam)) {
                    Toast.makeText(getBaseContext(), "Jam wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(anakKe)) {
                    Toast.makeText(getBaseContext(), "Anak keberapa wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(ttl)) {
                    Toast.makeText(getBaseContext(), "Tempat tanggal lahir wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(namaPemohon)) {
                    Toast.makeText(getBaseContext(), "Nama pemohon wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(saksi1)) {
                    Toast.makeText(getBaseContext(), "Saksi wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(saksi2)) {
                    Toast.makeText(getBaseContext(), "Saksi wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else {

                    // The action set on the next line replaces ACTION_MAIN, so the intent views
                    // the URL; setPackage limits resolution to com.whatsapp, and if no activity
                    // there handles it, startActivity throws ActivityNotFoundException.
                    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                    sendIntent.setAction(Intent.ACTION_VIEW);
                    sendIntent.setPackage("com.whatsapp");
                    // Uri.encode percent-encodes the whole message so it fits in the query, e.g.
                    // "Jam : 10" becomes "Jam%20%3A%2010" and each \n becomes %0A; asterisks are
                    // among the characters it leaves unchanged.
                    String url = "https://api.whatsapp.com/send?phone=6281200000000&text=" + Uri.encode("*e-LASTRI*\n-------------------------------------------\n" +
                            "Nama : " + namaHeader + "\n" +
                            "No KK : " + noKkHeader + "\n" +
                            "No Telp : " + noTelpHeader + "\n\n" +
                            "*Permohonan Akte Kelahiran*\n" +
                            "Nama Bayi : " + namaBayi + "\n" +
                            "Berat : " + berat + "\n" +
                            "Panjang : " + panjang + "\n" +
                            "Jam : " + jam + "\n" +
                            "Anak ke : " + anakKe + "\n" +
                            "Tempat, Tanggal Lahir : " + ttl + "\n" +
                            "Nama Pemohon : " + namaPemohon + "\n" +
                            "Saksi : " + saksi1 + "\n" +
                            "Saksi : " + saksi2);

                    sendIntent.setData(Uri.parse(url));
                    startActivity(sendIntent);

                    // Closing the form after the hand-off means coming back lands on the previous
                    // screen, and the typed values are discarded.
                    finish();

                }

            }
        });
    }

    /**
     * The empty default applies when a key was never written, giving the same "" that
     * LoginActivity stores after its reset.
     */
    private void getStringPreferences() {
        namaHeader = preferences.getString(LoginActivity.KEYNAMA, "");
        noKkHeader = preferences.getString(LoginActivity.KEYNIK, "");
        noTelpHeader = preferences.getString(LoginActivity.KEYNOHP, "");
    }

    /**
     * Adds the same labels that prefix the header lines of the sent message; the name is shown
     * without a label.
     */
    private void setNamaNikNohp() {
        tvNama.setText(namaHeader);
        tvNik.setText("No KK : " + noKkHeader);
        tvNohp.setText("No Telp : " + noTelpHeader);
    }

    private void setFindView() {
        tvNama = findViewById(R.id.tvNamaPAKelahiranAct);
        tvNik = findViewById(R.id.tvNikPAKelahiranAct);
        tvNohp = findViewById(R.id.tvNohpPAKelahiranAct);
        btnKirim = findViewById(R.id.btnKirimPAKelahiranAct);
    }
}
