/*
 * Shows the account records (Cuenta) that come with an earlier search result and lets the user
 * narrow them by typing. onCreate unpacks the serialized response map from the Intent, picks the
 * vehicle or driver branch from TIPODATOBUSQ, and sets the header text. displayListView then turns
 * each raw map into a Cuenta and hands the list to MyCustomAdapter. The adapter keeps two copies
 * of that list: a full one for filtering and a current one for drawing rows. Text typed into
 * myFilter runs CuentaFilter, which swaps the current copy and refills the ArrayAdapter so the
 * rows and the row count agree.
 */
package consulta.pe.com.consultadatosateapp;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import consulta.pe.com.consultadatosateapp.bean.Cuenta;
import consulta.pe.com.consultadatosateapp.common.JsonServletUtils;
import consulta.pe.com.consultadatosateapp.common.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sliding.BaseActivity;

public class ListViewCuentasActivity extends BaseActivity {

    /**
     * Created in displayListView and used again by the filter TextWatcher, so it must be set
     * before any text is typed.
     */
    MyCustomAdapter dataAdapter = null;
    /**
     * Raw rows from the response map; stays null when TIPODATOBUSQ is neither PLACA nor DNI, which
     * leaves the list empty.
     */
    List<Map<String, Object>> listaCuentas = null;
    private LinearLayout llMenu;


    private TextView numeroplaca;

    private TextView lblTexto_test;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_cuentas);


        llMenu = (LinearLayout) findViewById(R.id.llMenu);


        // The caller must put a map under "mapRespuesta" holding TIPODATOBUSQ and DATOBUSQ.
        // Without them the casts and the equalsIgnoreCase call below fail.
        Map<String, Object> mapRespuesta = (Map<String, Object>)getIntent().getSerializableExtra("mapRespuesta");

        String tipodatobusq = (String) mapRespuesta.get("TIPODATOBUSQ");
        String datobusq = (String) mapRespuesta.get("DATOBUSQ");


        // The comparison ignores case, so "placa" also takes this branch. The nested map
        // "datosVehiculo" must exist here.
        if (tipodatobusq.equalsIgnoreCase("PLACA")) {
            listaCuentas = (ArrayList<Map<String, Object>>) ((Map<String, Object>) mapRespuesta.get("datosVehiculo")).get("lista_cuenta");

            numeroplaca = (TextView) findViewById(R.id.titplaca);
            numeroplaca.setText("Nº Placa : " + datobusq);

            lblTexto_test = (TextView) findViewById(R.id.lblTexto_test);
            lblTexto_test.setText("Vehículo / Cuentas");

        }

        // Reads the same "lista_cuenta" key, but from "datosConductor". If no branch matches, the
        // header views keep their layout text.
        if (tipodatobusq.equalsIgnoreCase("DNI")) {
            listaCuentas = (ArrayList<Map<String, Object>>) ((Map<String, Object>) mapRespuesta.get("datosConductor")).get("lista_cuenta");

            numeroplaca = (TextView) findViewById(R.id.titplaca);
            numeroplaca.setText("Nº DNI : " + datobusq);


            lblTexto_test = (TextView) findViewById(R.id.lblTexto_test);
            lblTexto_test.setText("Conductor / Cuentas");
        }

        //Generate list View from ArrayList
        displayListView();

    }

    /**
     * Holds its own copies of the items apart from the list given to super. getView indexes
     * cuentaList, while ArrayAdapter's count and getItem read the backing list, so the filter
     * keeps both in step.
     */
    private class MyCustomAdapter extends ArrayAdapter<Cuenta> {

        /**
         * Rows currently shown; replaced by each filter result.
         */
        private ArrayList<Cuenta> cuentaList = new ArrayList<Cuenta>();

        private CuentaFilter filter;
        /**
         * The full, unfiltered items; every filter pass searches this list, so earlier filters
         * never shrink the next search.
         */
        private ArrayList<Cuenta> originalList;

        /**
         * Both fields get fresh copies, so later clear() and add() calls on the backing list do
         * not touch originalList.
         */
        public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<Cuenta> cuentaList) {
            super(context, textViewResourceId, cuentaList);
            this.cuentaList.addAll(cuentaList);
            this.originalList = new ArrayList<Cuenta>();
            this.originalList.addAll(cuentaList);
        }

        /**
         * Creates the filter lazily and reuses it for every keystroke.
         */
        @Override
        public Filter getFilter() {
            if (filter == null){
                filter = new CuentaFilter();
            }
            return filter;
        }


        /**
         * Caches the nine row TextViews in the row's tag so that recycled rows skip findViewById.
         */
        private class ViewHolder {

            TextView dato1;
            TextView dato2;
            TextView dato3;
            TextView dato4;
            TextView dato5;
            TextView dato6;
            TextView dato7;
            TextView dato8;
            TextView dato9;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Log.v("ConvertView", String.valueOf(position));

            ViewHolder holder = null;

            // A row view is inflated only when the ListView has none to recycle; otherwise the
            // holder stored in its tag is reused.
            if (convertView == null) {


                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.cuenta_info, null);

                holder = new ViewHolder();
                holder.dato1 = (TextView) convertView.findViewById(R.id.dato1);
                holder.dato2 = (TextView) convertView.findViewById(R.id.dato2);
                holder.dato3 = (TextView) convertView.findViewById(R.id.dato3);
                holder.dato4 = (TextView) convertView.findViewById(R.id.dato4);
                holder.dato5 = (TextView) convertView.findViewById(R.id.dato5);
                holder.dato6 = (TextView) convertView.findViewById(R.id.dato6);
                holder.dato7 = (TextView) convertView.findViewById(R.id.dato7);
                holder.dato8 = (TextView) convertView.findViewById(R.id.dato8);
                holder.dato9 = (TextView) convertView.findViewById(R.id.dato9);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Uses cuentaList and not getItem, which relies on publishResults having made it match
            // the backing list position by position.
            Cuenta cuenta = cuentaList.get(position);

            holder.dato1.setText(cuenta.getPlaca());
            holder.dato2.setText(cuenta.getCodigo().toString());
            holder.dato3.setText(cuenta.getTributo());
            holder.dato4.setText(cuenta.getCodigo_falta());

            // The date string is passed through Utils.stringFechaAAAAMMDD before it is shown.
            holder.dato5.setText(Utils.stringFechaAAAAMMDD(cuenta.getFecha()));

            holder.dato6.setText(cuenta.getMonto_total().toString());
            holder.dato7.setText(cuenta.getMonto_porcobrar().toString());
            holder.dato8.setText(cuenta.getMonto_pagado().toString());
            holder.dato9.setText(cuenta.getEstado_cuenta());

            return convertView;
        }

        /**
         * Matches a case-insensitive substring against each Cuenta's toString(). For example,
         * typing "AB" becomes "ab" and keeps only items whose lowercased toString() contains "ab".
         */
        private class CuentaFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Lowercasing the constraint as well as each item's text makes the match ignore
                // case on both sides.
                constraint = constraint.toString().toLowerCase();
                FilterResults result = new FilterResults();
                // An empty constraint, such as a cleared EditText, returns originalList itself and
                // so restores every item.
                if (constraint != null && constraint.toString().length() > 0) {
                    ArrayList<Cuenta> filteredItems = new ArrayList<Cuenta>();

                    for (int i = 0, l = originalList.size(); i < l; i++) {

                        Cuenta cuenta = originalList.get(i);
                        if (cuenta.toString().toLowerCase().contains(constraint)){
                            filteredItems.add(cuenta);
                        }
                    }
                    result.count = filteredItems.size();
                    result.values = filteredItems;
                } else {
                    synchronized(this) {
                        result.values = originalList;
                        result.count = originalList.size();
                    }
                }
                return result;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // After a clear, cuentaList points at originalList itself, not a copy, but the
                // code only reads it there.
                cuentaList = (ArrayList<Cuenta>)results.values;
                notifyDataSetChanged();
                // Rebuilds the ArrayAdapter's backing list to the same items so getCount matches
                // cuentaList.size().
                clear();
                for (int i = 0, l = cuentaList.size(); i < l; i++)
                    add(cuentaList.get(i));
                notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Converts each raw map into a Cuenta, builds the adapter, and wires the row-click and
     * text-filter listeners.
     */
    private void displayListView() {

        ArrayList<Cuenta> cuentaList = new ArrayList<Cuenta>();
        // A null or empty source leaves cuentaList empty, so the ListView shows no rows.
        if (listaCuentas != null && listaCuentas.size() > 0) {

            for (int i = 0; i < listaCuentas.size(); i++) {


                // Each field is read by key from the row map through JsonServletUtils, with null
                // passed as the second argument. The argument order must match the Cuenta
                // constructor.
                Cuenta cuenta = new Cuenta(JsonServletUtils.obtener("PLACA", null, listaCuentas.get(i)),JsonServletUtils.obtenerInteger("CODIGO", null, listaCuentas.get(i)),JsonServletUtils.obtener("TRIBUTO", null, listaCuentas.get(i)),JsonServletUtils.obtener("CODIGO_FALTA", null, listaCuentas.get(i)),JsonServletUtils.obtener("FECHA", null, listaCuentas.get(i)),JsonServletUtils.obtenerBigDecimal("MONTO_TOTAL", null, listaCuentas.get(i)),JsonServletUtils.obtenerBigDecimal("MONTO_PAGADO", null, listaCuentas.get(i)),JsonServletUtils.obtenerBigDecimal("MONTO_PORCOBRAR", null, listaCuentas.get(i)),JsonServletUtils.obtener("TIPO_DOCUMENTO", null, listaCuentas.get(i)),JsonServletUtils.obtener("ESTADO_CUENTA", null, listaCuentas.get(i)));

                cuentaList.add(cuenta);
            }

        }

        dataAdapter = new MyCustomAdapter(this, R.layout.cuenta_info,  cuentaList);

        ListView listView = (ListView) findViewById(R.id.listView_cuentas);
        listView.setAdapter(dataAdapter);
        // Enables the ListView's text filtering; rows are filtered here from the myFilter
        // EditText.
        listView.setTextFilterEnabled(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition reads the ArrayAdapter's backing list, which publishResults
                // keeps equal to the filtered rows.
                Cuenta cuenta = (Cuenta) parent.getItemAtPosition(position);
				Toast.makeText(getApplicationContext(),
                        cuenta.getTributo(), Toast.LENGTH_SHORT).show();
            }
        });

        EditText myFilter = (EditText) findViewById(R.id.myFilter);
        myFilter.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Runs on every keystroke. Filter does the matching off the UI thread and
                // publishes the result back on it.
                dataAdapter.getFilter().filter(s.toString());
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Registered again on each resume, replacing the earlier listener; a tap calls
        // BaseActivity's toggle().
        llMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }
}
