/*
 * Robolectric tests of what BaseActivity gives every screen and of screens that no search opens.
 * The bar's clicks must alternate the side menu between visible and hidden, and each menu entry
 * must hide the menu and start its screen in order. The options menu's "Acerca de" must show the
 * app's name and version. The welcome, company and spare driver screens must be declared, show
 * their greeting and keep running on Back.
 */
package consulta.pe.com.consultadatosateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void menuBarTogglesTheSideMenuWhoseEntriesOpenTheirScreens() {
        // Any BaseActivity subclass with an llMenu bar would do; the driver search screen is the
        // host here.
        ConductorBusquedaActivity busqueda = Robolectric.buildActivity(ConductorBusquedaActivity.class).setup().get();
        View barra = busqueda.findViewById(R.id.llMenu);
        barra.performClick();
        ViewGroup contenido = busqueda.findViewById(android.R.id.content);
        // addContentView appends the menu after the layout, so it is the last child of the content
        // frame.
        ListView menu = (ListView) contenido.getChildAt(contenido.getChildCount() - 1);
        // The first click creates the menu visible, and later clicks flip it, which gives VISIBLE,
        // GONE, VISIBLE.
        assertEquals(View.VISIBLE, menu.getVisibility());
        barra.performClick();
        assertEquals(View.GONE, menu.getVisibility());
        barra.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());

        // Must match BaseActivity's PANTALLAS order: position i opens pantallas[i].
        Class<?>[] pantallas = {BienvenidaActivity.class, VehiculoBusquedaActivity.class,
                ConductorBusquedaActivity.class, EmpresaActivity.class};
        for (int i = 0; i < pantallas.length; i++) {
            // A null view is enough because the listener only uses the position.
            menu.performItemClick(null, i, i);
            assertEquals(View.GONE, menu.getVisibility());
            // siguiente both checks the started class and consumes the intent, so the next round
            // sees only its own start.
            Apoyo.siguiente(busqueda, pantallas[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void aboutBoxShowsNameAndVersion() {
        EmpresaActivity empresa = Robolectric.buildActivity(EmpresaActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(empresa);
        // The menu is inflated into a RoboMenu because no real action bar is built in this test.
        empresa.onCreateOptionsMenu(menu);
        MenuItem acercade = menu.findItem(R.id.acercade);
        assertEquals("Acerca de", acercade.getTitle().toString());
        empresa.onOptionsItemSelected(acercade);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Consulta de Datos ATE", shadowOf(dialogo).getTitle().toString());
        // The version text comes from ServicesConfig.versionApp, so this value must change with
        // it.
        assertEquals("Versión 1.0.0", shadowOf(dialogo).getMessage().toString());
    }

    /** The welcome, company and spare driver screens open with their texts and font, and keep Back. */
    @Test
    public void welcomeAndCompanyScreensOpenAndKeepBack() throws Exception {
        for (Class<? extends Activity> pantalla : java.util.List.of(BienvenidaActivity.class, EmpresaActivity.class,
                ConductorActivity_Backup.class)) {
            // getActivityInfo throws when the screen is missing from the manifest, which makes
            // this line a registration check.
            RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), pantalla), 0);
            Activity actividad = Robolectric.buildActivity(pantalla).setup().get();
            assertEquals("Bienvenido/a", ((TextView) actividad.findViewById(R.id.lblTexto)).getText().toString());
            // Back must be consumed, returning true, and must not finish the screen.
            assertTrue(actividad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertTrue(!actividad.isFinishing());
            // Only the company and spare driver screens are checked for mensaje2 using a font
            // other than Typeface.DEFAULT.
            if (pantalla != BienvenidaActivity.class)
                assertNotEquals(Typeface.DEFAULT, ((TextView) actividad.findViewById(R.id.mensaje2)).getTypeface());
        }
    }
}
