/*
 * Stand-in for the "AppServices" HTTP JSON service that the app calls (config/ServicesConfig), which
 * can't be reached from here. A small server on this machine: it answers loginUsuario,
 * consultaVersion, consultaPlaca, consultaConductor and consultaEmpresa under /portal/AppServices/,
 * computing each reply per request from the records of datos.json beside this file. README.md says
 * how to start it and how to point the app at it.
 */
package appservices;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ServidorAppServices {

    public static final String RUTA = "/portal/AppServices/";

    private final JsonObject datos;

    private ServidorAppServices(JsonObject datos) {
        this.datos = datos;
    }

    /** Starts the service on the loopback address and the given port, with the records of archivoDatos. */
    public static HttpServer iniciar(int puerto, File archivoDatos) throws IOException {
        JsonObject datos;
        try (Reader lector = Files.newBufferedReader(archivoDatos.toPath(), StandardCharsets.UTF_8)) {
            datos = JsonParser.parseReader(lector).getAsJsonObject();
        }
        ServidorAppServices servicio = new ServidorAppServices(datos);
        HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        servidor.createContext(RUTA, servicio::atender);
        servidor.start();
        return servidor;
    }

    /** Arguments: the port (8089 when none is given) and the data file (stubs/appservices/datos.json). */
    public static void main(String[] args) throws IOException {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File archivoDatos = new File(args.length > 1 ? args[1] : "stubs/appservices/datos.json");
        iniciar(puerto, archivoDatos);
        System.out.println("AppServices: http://127.0.0.1:" + puerto + RUTA);
    }

    private void atender(HttpExchange intercambio) throws IOException {
        String metodo = intercambio.getRequestURI().getPath().substring(RUTA.length());
        Map<String, String> p = parametros(intercambio.getRequestURI().getRawQuery());
        JsonObject respuesta;
        switch (metodo) {
            case "loginUsuario":
                JsonObject usuario = buscar("usuarios", "usuario", p.get("usuario"));
                boolean valido = usuario != null && usuario.get("clave").getAsString().equals(p.get("clave"));
                respuesta = new JsonObject();
                respuesta.addProperty("vchstatus", valido ? "OK" : "ERROR");
                break;
            case "consultaVersion":
                respuesta = datos.getAsJsonObject("version");
                break;
            case "consultaPlaca":
                respuesta = vehiculo(p.get("PLACA"));
                break;
            case "consultaConductor":
                respuesta = conductor(p.get("TIPO_DOCUMENTO"), p.get("NUMERO_DOCUMENTO"));
                break;
            case "consultaEmpresa":
                JsonObject empresa = buscar("empresas", "RUC", p.get("RUC"));
                respuesta = empresa != null ? empresa : new JsonObject();
                break;
            default:
                respuesta = null;
        }
        if (respuesta == null) {
            intercambio.sendResponseHeaders(404, -1);
        } else {
            byte[] cuerpo = respuesta.toString().getBytes(StandardCharsets.UTF_8);
            intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            intercambio.sendResponseHeaders(200, cuerpo.length);
            intercambio.getResponseBody().write(cuerpo);
        }
        intercambio.close();
    }

    /** A vehicle with its company's name, its driver, and the infractions and accounts of its plate. */
    private JsonObject vehiculo(String placa) {
        JsonObject respuesta = new JsonObject();
        JsonObject vehiculo = buscar("vehiculos", "VCHVEHIPLACA", placa);
        if (vehiculo == null)
            return respuesta;
        JsonObject empresa = buscar("empresas", "RUC", texto(vehiculo, "EMPRESA_RUC"));
        if (empresa != null)
            vehiculo.add("EMPRESA_NOMBRE", empresa.get("RAZON_SOCIAL"));
        respuesta.add("vehiculo", vehiculo);
        JsonObject conductor = buscar("conductores", "NUMERO_DOCUMENTO", texto(vehiculo, "CONDUCTOR_DOCUMENTO"));
        if (conductor != null) {
            JsonObject datosConductorAux = new JsonObject();
            for (String clave : new String[] {"NOMBRE_COMPLETO", "NUMERO_DOCUMENTO", "VIGENCIA"})
                datosConductorAux.add(clave, conductor.get(clave));
            respuesta.add("datosConductorAux", datosConductorAux);
        }
        respuesta.add("lista_infracciones", filtrar("infracciones", "PLACA", placa));
        respuesta.add("lista_cuenta", cuentas("PLACA", placa));
        return respuesta;
    }

    /** A driver, found by document type and number, with the infractions and accounts of his document. */
    private JsonObject conductor(String tipoDocumento, String numeroDocumento) {
        JsonObject respuesta = buscar("conductores", "NUMERO_DOCUMENTO", numeroDocumento);
        if (respuesta == null || !texto(respuesta, "TIPO_DOCUMENTO").equals(tipoDocumento))
            return new JsonObject();
        respuesta.add("lista_infracciones", filtrar("infracciones", "NUMERO_DOCUMENTO", numeroDocumento));
        respuesta.add("lista_cuenta", cuentas("NUMERO_DOCUMENTO", numeroDocumento));
        return respuesta;
    }

    /** The accounts whose clave is valor, each with what is left to pay and its state worked out. */
    private JsonArray cuentas(String clave, String valor) {
        JsonArray cuentas = filtrar("cuentas", clave, valor);
        for (JsonElement elemento : cuentas) {
            JsonObject cuenta = elemento.getAsJsonObject();
            BigDecimal porCobrar = cuenta.get("MONTO_TOTAL").getAsBigDecimal()
                    .subtract(cuenta.get("MONTO_PAGADO").getAsBigDecimal());
            cuenta.addProperty("MONTO_PORCOBRAR", porCobrar);
            cuenta.addProperty("ESTADO_CUENTA", porCobrar.signum() > 0 ? "PENDIENTE" : "CANCELADO");
        }
        return cuentas;
    }

    /** Copies of the records of a list whose clave is valor. */
    private JsonArray filtrar(String lista, String clave, String valor) {
        JsonArray resultado = new JsonArray();
        for (JsonElement elemento : datos.getAsJsonArray(lista))
            if (valor != null && valor.equals(texto(elemento.getAsJsonObject(), clave)))
                resultado.add(elemento.deepCopy());
        return resultado;
    }

    /** A copy of the first record of a list whose clave is valor, or null. */
    private JsonObject buscar(String lista, String clave, String valor) {
        JsonArray encontrados = filtrar(lista, clave, valor);
        return encontrados.size() == 0 ? null : encontrados.get(0).getAsJsonObject();
    }

    private static String texto(JsonObject registro, String clave) {
        JsonElement valor = registro.get(clave);
        return valor == null ? null : valor.getAsString();
    }

    private static Map<String, String> parametros(String consulta) {
        Map<String, String> parametros = new HashMap<String, String>();
        if (consulta != null)
            for (String par : consulta.split("&")) {
                String[] partes = par.split("=", 2);
                parametros.put(URLDecoder.decode(partes[0], StandardCharsets.UTF_8),
                        partes.length > 1 ? URLDecoder.decode(partes[1], StandardCharsets.UTF_8) : "");
            }
        return parametros;
    }
}
