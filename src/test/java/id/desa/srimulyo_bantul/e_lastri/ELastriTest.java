/*
 * Robolectric tests drive the app the way a resident does and check both the login rules and the
 * WhatsApp message each letter form builds. masuk fills the login fields and taps Masuk. mulai
 * builds whichever activity a captured intent names. bukaForm chains the two to reach a form.
 * views and kumpulkan walk the view tree, and isiDanKirim and teksTerkirim fill a form, tap its
 * button and read the text it sends. Robolectric's getNextStartedActivity removes the intent it
 * returns, so each started intent is read once, right after the click that queued it.
 */
package id.desa.srimulyo_bantul.e_lastri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Each job walks the app as a user does: LoginActivity from the launcher, Masuk, the letter menu
 * built from the intent the login started, a letter's image button, the form that it started.
 */
@RunWith(RobolectricTestRunner.class)
public class ELastriTest {

    private static final String NAMA = "Budi Santoso", NIK = "3402012345678901", NOHP = "+6281234567890";

    /**
     * TOMBOL and FORM are parallel arrays: the button at index i must open the activity at index
     * i. Adding a letter means adding to both arrays at the same position, or
     * menuMembukaFormTiapSurat fails.
     */
    private static final int[] TOMBOL = {R.id.button_surat_keterangan_usaha, R.id.button_surat_keterangan_domisili,
            R.id.button_permohonan_akte_kematian, R.id.button_surat_pengantar_ktp, R.id.button_surat_keterangan_tidak_mampu,
            R.id.button_surat_keterangan_duplikat_akte_nikah, R.id.button_surat_pengantar_nikah,
            R.id.button_surat_keterangan_pindah_penduduk, R.id.button_surat_keterangan_menjadi_penduduk,
            R.id.button_permohonan_akte_kelahiran, R.id.button_surat_pengantar_cerai, R.id.button_surat_pengantar_skck,
            R.id.button_manual};
    private static final Class<?>[] FORM = {SuratKeteranganUsahaActivity.class, SuratKeteranganDomisiliActivity.class,
            PermohonanAkteKematianActivity.class, SuratPengantarKTPActivity.class, SuratKeteranganTidakMampuActivity.class,
            SuratKeteranganDuplikatAkteNikahActivity.class, SuratPengantarNikahActivity.class,
            SuratKeteranganPindahPendudukActivity.class, SuratKeteranganMenjadiPendudukActivity.class,
            PermohonanAkteKelahiranActivity.class, SuratPengantarCeraiActivity.class, SuratPengantarSKCKActivity.class,
            SuratManualActivity.class};

    /**
     * Passing the captured intent to buildActivity hands its extras, such as the identity, to the
     * new activity; setup runs it through create, start and resume. A null intent, meaning nothing
     * was started, ends in a NullPointerException here.
     */
    private static Activity mulai(Intent intent) throws Exception {
        Class<? extends Activity> kelas = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(kelas, intent).setup().get();
    }

    /**
     * A new LoginActivity is built on every call, and it is returned so callers can read its
     * toast, its preferences and the intent it started.
     */
    private static LoginActivity masuk(String nama, String nik, String nohp) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etNamaLoginAct)).setText(nama);
        ((EditText) login.findViewById(R.id.etNikLoginAct)).setText(nik);
        ((EditText) login.findViewById(R.id.etNohpLoginAct)).setText(nohp);
        login.findViewById(R.id.btnMasuk).performClick();
        return login;
    }

    private static Activity bukaForm(int tombol) throws Exception {
        // Identity flows login → menu → form through the intents, which is why kirimSurat can
        // check the form header against NAMA, NIK and NOHP.
        Activity menu = mulai(shadowOf(masuk(NAMA, NIK, NOHP)).getNextStartedActivity());
        menu.findViewById(tombol).performClick();
        return mulai(shadowOf(menu).getNextStartedActivity());
    }

    /** The views of the form's own layout, in layout order, of the given class. */
    private static <T extends View> List<T> views(Activity form, Class<T> kelas) {
        List<T> hasil = new ArrayList<>();
        // The search starts at the content root, so only the activity's own layout is searched and
        // not the window decor. The depth-first, parent-first walk yields views in layout order.
        kumpulkan(form.findViewById(android.R.id.content), kelas, hasil);
        return hasil;
    }

    private static <T extends View> void kumpulkan(View view, Class<T> kelas, List<T> hasil) {
        // A matching view is still descended into. EditText and Button are both TextView
        // subclasses, so a TextView search also returns input fields and buttons.
        if (kelas.isInstance(view)) {
            hasil.add(kelas.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            kumpulkan(((ViewGroup) view).getChildAt(i), kelas, hasil);
        }
    }

    /** Taps the form's one button, Kirim. */
    private static void tekanKirim(Activity form) {
        // This relies on Kirim being the first Button in layout order.
        views(form, Button.class).get(0).performClick();
    }

    /** Fills every field with "Isian n" plus the given tail, taps Kirim and returns the values. */
    private static List<String> isiDanKirim(Activity form, String ekor) {
        List<String> nilai = new ArrayList<>();
        for (EditText isian : views(form, EditText.class)) {
            // Numbering from the list size gives each field its own value. For example, the first
            // field gets "Isian 1 RT 01 & 02 #3 + 10%" and the second gets "Isian 2 RT 01 & 02 #3
            // + 10%", so one field's value cannot satisfy another field's check.
            nilai.add("Isian " + (nilai.size() + 1) + ekor);
            isian.setText(nilai.get(nilai.size() - 1));
        }
        tekanKirim(form);
        return nilai;
    }

    private static String teksTerkirim(Activity form) {
        // A successful send must be an ACTION_VIEW intent aimed at the WhatsApp package, and the
        // form must finish. getQueryParameter decodes the text, so the checks compare plain
        // characters, not percent escapes.
        Intent kirim = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, kirim.getAction());
        assertEquals("com.whatsapp", kirim.getPackage());
        assertTrue(form.isFinishing());
        return kirim.getData().getQueryParameter("text");
    }

    private static void kirimSurat(int tombol, String judul) throws Exception {
        Activity form = bukaForm(tombol);
        // Because TextView matches its subclasses too, this passes only while the three header
        // labels come before every field and button in the layout.
        List<TextView> kepala = views(form, TextView.class);
        assertEquals(NAMA, kepala.get(0).getText().toString());
        assertEquals("No KK : " + NIK, kepala.get(1).getText().toString());
        assertEquals("No Telp : " + NOHP, kepala.get(2).getText().toString());

        // Values as residents type them, with & # + % that the query text must keep whole.
        List<String> nilai = isiDanKirim(form, " RT 01 & 02 #3 + 10%");
        String teks = teksTerkirim(form);
        // The message starts with the three identity lines, then a blank line, then the letter
        // title wrapped in asterisks.
        assertTrue(teks, teks.contains("Nama : " + NAMA + "\nNo KK : " + NIK + "\nNo Telp : " + NOHP + "\n\n*" + judul + "*\n"));
        for (String isi : nilai) {
            // The last field's line may end the text without a newline, hence the endsWith
            // alternative.
            assertTrue(teks + " lacks " + isi, teks.contains(" : " + isi + "\n") || teks.endsWith(" : " + isi));
        }
    }

    @Test
    public void loginMenyimpanIdentitasDanMembukaMenu() {
        // The padded name must come back trimmed from the stored preferences.
        LoginActivity login = masuk(" " + NAMA + " ", NIK, NOHP);
        SharedPreferences prefs = login.getSharedPreferences(LoginActivity.KEYPREF, Context.MODE_PRIVATE);
        assertEquals(NAMA, prefs.getString(LoginActivity.KEYNAMA, null));
        assertEquals(NIK, prefs.getString(LoginActivity.KEYNIK, null));
        assertEquals(NOHP, prefs.getString(LoginActivity.KEYNOHP, null));
        assertEquals(PilihSuratActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuMembukaFormTiapSurat() throws Exception {
        // One menu serves every click. Each intent is read right after its click, so the intent at
        // step i belongs to TOMBOL[i].
        Activity menu = mulai(shadowOf(masuk(NAMA, NIK, NOHP)).getNextStartedActivity());
        for (int i = 0; i < TOMBOL.length; i++) {
            menu.findViewById(TOMBOL[i]).performClick();
            assertEquals(FORM[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void suratKeteranganUsaha() throws Exception {
        kirimSurat(R.id.button_surat_keterangan_usaha, "Surat Keterangan Usaha");
    }

    @Test
    public void suratKeteranganDomisili() throws Exception {
        kirimSurat(R.id.button_surat_keterangan_domisili, "Surat Keterangan Domisili");
    }

    @Test
    public void permohonanAkteKematian() throws Exception {
        kirimSurat(R.id.button_permohonan_akte_kematian, "Permohonan Akte Kematian");
    }

    @Test
    public void suratPengantarKtp() throws Exception {
        kirimSurat(R.id.button_surat_pengantar_ktp, "Surat Pengantar KTP");
    }

    @Test
    public void suratKeteranganTidakMampu() throws Exception {
        kirimSurat(R.id.button_surat_keterangan_tidak_mampu, "Surat Keterangan Tidak Mampu");
    }

    @Test
    public void suratKeteranganDuplikatAkteNikah() throws Exception {
        kirimSurat(R.id.button_surat_keterangan_duplikat_akte_nikah, "Surat Keterangan Duplikat Akte Nikah");
    }

    @Test
    public void suratPengantarNikah() throws Exception {
        kirimSurat(R.id.button_surat_pengantar_nikah, "Surat Pengantar Nikah");
    }

    @Test
    public void suratKeteranganPindahPenduduk() throws Exception {
        kirimSurat(R.id.button_surat_keterangan_pindah_penduduk, "Surat Keterangan Pindah Penduduk");
    }

    @Test
    public void suratKeteranganMenjadiPenduduk() throws Exception {
        kirimSurat(R.id.button_surat_keterangan_menjadi_penduduk, "Surat Keterangan Menjadi Penduduk");
    }

    @Test
    public void permohonanAkteKelahiran() throws Exception {
        kirimSurat(R.id.button_permohonan_akte_kelahiran, "Permohonan Akte Kelahiran");
    }

    @Test
    public void suratPengantarCerai() throws Exception {
        kirimSurat(R.id.button_surat_pengantar_cerai, "Surat Pengantar Cerai");
    }

    @Test
    public void suratPengantarSkck() throws Exception {
        kirimSurat(R.id.button_surat_pengantar_skck, "Surat Pengantar SKCK");
    }

    @Test
    public void suratManual() throws Exception {
        kirimSurat(R.id.button_manual, "Surat Manual");
    }

    @Test
    public void loginMelaporkanIsianKosongPertamaSaja() {
        // Only the first empty field is reported: with both name and NIK blank, the toast names
        // only Nama. A NIK of two spaces counts as empty, so input is trimmed before the check.
        assertLoginDitolak(masuk("", "", NOHP), "Nama wajib diisi");
        assertLoginDitolak(masuk(NAMA, "  ", ""), "NIK wajib diisi");
        assertLoginDitolak(masuk(NAMA, NIK, " "), "No HP wajib diisi");
    }

    private static void assertLoginDitolak(LoginActivity login, String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A rejected login leaves the stored name as "", not null, which matches a login screen
        // that blanks the stored identity when it starts (see the next test).
        assertEquals("", login.getSharedPreferences(LoginActivity.KEYPREF, Context.MODE_PRIVATE)
                .getString(LoginActivity.KEYNAMA, null));
    }

    @Test
    public void loginBaruMengosongkanIdentitasTersimpan() {
        masuk(NAMA, NIK, NOHP);
        // Starting a second LoginActivity blanks all three values that the previous successful
        // login saved.
        LoginActivity baru = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SharedPreferences prefs = baru.getSharedPreferences(LoginActivity.KEYPREF, Context.MODE_PRIVATE);
        assertEquals("", prefs.getString(LoginActivity.KEYNAMA, null));
        assertEquals("", prefs.getString(LoginActivity.KEYNIK, null));
        assertEquals("", prefs.getString(LoginActivity.KEYNOHP, null));
    }

    /** Every required field of every form, left as spaces, stops the send with a toast. */
    @Test
    public void tiapIsianWajibMenahanPengiriman() throws Exception {
        for (int tombol : TOMBOL) {
            Activity form = bukaForm(tombol);
            List<EditText> isian = views(form, EditText.class);
            // Nama Mantan, the Nikah form's last field, is optional.
            int wajib = tombol == R.id.button_surat_pengantar_nikah ? isian.size() - 1 : isian.size();
            for (int i = 0; i < wajib; i++) {
                // Every field is refilled before field i is blanked, so field i is the only empty
                // one; a blank left from the previous pass would otherwise be reported first.
                for (EditText lain : isian) {
                    lain.setText("terisi");
                }
                isian.get(i).setText("   ");
                // Clearing the toast record stops the previous pass's toast from satisfying this
                // pass's check.
                ShadowToast.reset();
                tekanKirim(form);
                String toast = ShadowToast.getTextOfLatestToast();
                assertTrue(form.getClass().getSimpleName() + " field " + i + ": " + toast,
                        toast != null && toast.endsWith(" wajib diisi terlebih dahulu"));
                assertNull(shadowOf(form).getNextStartedActivity());
                // A rejected send must keep the form open with nothing started.
                assertFalse(form.isFinishing());
            }
        }
    }

    @Test
    public void isianKosongPertamaYangDilaporkan() throws Exception {
        Activity form = bukaForm(R.id.button_surat_keterangan_usaha);
        // On an empty form the first field is named; once it is filled, the report moves to the
        // second field.
        tekanKirim(form);
        assertEquals("Jenis / nama usaha wajib diisi terlebih dahulu", ShadowToast.getTextOfLatestToast());
        views(form, EditText.class).get(0).setText("Warung");
        tekanKirim(form);
        assertEquals("Alamat usaha wajib diisi terlebih dahulu", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void suratPengantarNikahTerkirimTanpaNamaMantan() throws Exception {
        Activity form = bukaForm(R.id.button_surat_pengantar_nikah);
        List<EditText> isian = views(form, EditText.class);
        for (EditText e : isian) {
            e.setText("terisi");
        }
        // Only the last field is empty, so the message ends with its label followed by an empty
        // value.
        isian.get(isian.size() - 1).setText("");
        tekanKirim(form);
        assertTrue(teksTerkirim(form).endsWith("\nNama Mantan : "));
    }
}
