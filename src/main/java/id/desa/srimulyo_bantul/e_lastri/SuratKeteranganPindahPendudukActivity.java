/*
 * Turns a relocation-request form into a WhatsApp message, using the same flow as the other
 * request screens. onCreate pulls the user's name, KK number and phone from LoginActivity's
 * preferences, displays them, and attaches the send handler. On each tap the handler trims seven
 * inputs, including jenisKepindahan. It rejects the first blank one with a toast. Otherwise it
 * encodes every value into the text parameter of a send URL, launches it through WhatsApp and
 * finishes the activity.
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

public class SuratKeteranganPindahPendudukActivity extends AppCompatActivity {

    private TextView tvNama, tvNik, tvNohp;
    private Button btnKirim;

    /**
     * Set in onCreate and read only by getStringPreferences; it is never written from this screen.
     */
    private SharedPreferences preferences;  //simpan data ke hp
    /**
     * nama holds the applicant typed into the form, separate from namaHeader, which comes from
     * preferences and labels the message sender.
     */
    private String namaHeader, noKkHeader, noTelpHeader, nama, alasan, alamatTujuan, jenisKepindahan, statusKKPindah, statusKKTidakPindah, namaKeluargaPindah;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surat_keterangan_pindah_penduduk);

        preferences = getSharedPreferences(LoginActivity.KEYPREF, Context.MODE_PRIVATE); //ambil key preferences
        getStringPreferences();     //ambil data nama, nik dan no hp dari preferences
        // Must precede setNamaNikNohp and setButtonKirim; both use the view fields this assigns,
        // which start out null.
        setFindView();
        setNamaNikNohp();
        setButtonKirim();
    }

    private void setButtonKirim() {
        btnKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap reads the current text again, so corrections made after a failed check
                // are picked up; trimming turns "  " into "" so blank-looking input is rejected.
                nama = ((EditText) findViewById(R.id.etNamaPemohonSKPindahPendudukAct)).getText().toString().trim();
                alasan = ((EditText) findViewById(R.id.etAlasanSKPindahPendudukAct)).getText().toString().trim();
                alamatTujuan = ((EditText) findViewById(R.id.etAlamatTujuanSKPindahPendudukAct)).getText().toString().trim();
                jenisKepindahan = ((EditText) findViewById(R.id.etJenisKepindahanSKPindahPendudukAct)).getText().toString().trim();
                statusKKPindah = ((EditText) findViewById(R.id.etStatusKKPindahSKPindahPendudukAct)).getText().toString().trim();
                statusKKTidakPindah = ((EditText) findViewById(R.id.etStatusKKTidakPindahSKPindahPendudukAct)).getText().toString().trim();
                namaKeluargaPindah = ((EditText) findViewById(R.id.etNamaKeluargaPindahSKPindahPendudukAct)).getText().toString().trim();

                // Only the first empty field in this order is reported. If jenisKepindahan and
                // statusKKPindah are both blank, the toast names only jenisKepindahan, and the
                // user sees the next one after the next tap.
                if(TextUtils.isEmpty(nama)){
                    Toast.makeText(getBaseContext(), "Nama pemohon wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();

                } else if(TextUtils.isEmpty(alasan)){
                    Toast.makeText(getBaseContext(), "Alasan wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();

                } else if(TextUtils.isEmpty(alamatTujuan)){
                    Toast.makeText(getBaseContext(), "Alamat tujuan pindah wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();

                } else if(TextUtils.isEmpty(jenisKepindahan)){
                    Toast.makeText(getBaseContext(), "Jenis kepindahan wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();

                } else if(TextUtils.isEmpty(statusKKPindah)){
                    Toast.makeText(getBaseContext(), "Status KK (bagi yang pindah) wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();

                } else if(TextUtils.isEmpty(statusKKTidakPindah)){
                    Toast.makeText(getBaseContext(), "Status KK (bagi yang tidak pindah) wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();

                } else if(TextUtils.isEmpty(namaKeluargaPindah)){
                    Toast.makeText(getBaseContext(), "Nama keluarga yang pindah wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();

                } else {
                    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                    sendIntent.setAction(Intent.ACTION_VIEW);
                    // Limits the view intent to WhatsApp. If WhatsApp is not installed,
                    // startActivity throws ActivityNotFoundException. The action set above
                    // replaces Intent.ACTION_MAIN.
                    sendIntent.setPackage("com.whatsapp");
                    // isian pengguna di-encode agar karakter seperti & atau # tidak memotong pesan
                    String url = "https://api.whatsapp.com/send?phone=6280000000000&text=*e-LASTRI*\n"
                            + "-------------------------------------------\n"
                            + "Nama : " + Uri.encode(namaHeader)
                            + "\nNo KK : " + Uri.encode(noKkHeader)
                            + "\nNo Telp : " + Uri.encode(noTelpHeader)
                            + "\n\n*Surat Keterangan Pindah Penduduk*\n"
                            + "Nama Pemohon : " + Uri.encode(nama)
                            + "\nAlasan : " + Uri.encode(alasan)
                            + "\nAlamat Tujuan Pindah : " + Uri.encode(alamatTujuan)
                            + "\nJenis Kepindahan : " + Uri.encode(jenisKepindahan)
                            + "\nStatus KK (bagi yang pindah) : " + Uri.encode(statusKKPindah)
                            + "\nStatus KK (bagi yang tidak pindah) : " + Uri.encode(statusKKTidakPindah)
                            + "\nNama Keluarga yang Pindah : " + Uri.encode(namaKeluargaPindah);
                    // Values were encoded one by one before concatenation. A reply like "kerja #2"
                    // is sent as kerja%20%232, so the # does not cut the message off as a URL
                    // fragment.
                    sendIntent.setData(Uri.parse(url));
                    startActivity(sendIntent);
                    // Closing after a successful launch means a new visit starts with an empty
                    // form; if startActivity throws, this line is skipped.
                    finish();
                }
            }
        });
    }

    private void getStringPreferences() {
        // Missing keys yield "", which leaves the header lines empty but non-null, so the later
        // Uri.encode calls receive a string.
        namaHeader = preferences.getString(LoginActivity.KEYNAMA, "");
        noKkHeader = preferences.getString(LoginActivity.KEYNIK, "");
        noTelpHeader = preferences.getString(LoginActivity.KEYNOHP, "");
    }

    private void setNamaNikNohp() {
        tvNama.setText(namaHeader);
        // KEYNIK's value is displayed under the No KK label, matching the message text.
        tvNik.setText("No KK : " + noKkHeader);
        tvNohp.setText("No Telp : " + noTelpHeader);
    }

    private void setFindView() {
        tvNama = findViewById(R.id.tvNamaSKPindahPendudukAct);
        tvNik = findViewById(R.id.tvNikSKPindahPendudukAct);
        tvNohp = findViewById(R.id.tvNohpSKPindahPendudukAct);
        btnKirim = findViewById(R.id.btnKirimSKPindahPendudukAct);
    }

}
