/*
 * Gives the web layer access to the remote base-migration service. It exports and imports a base,
 * cancels an export, polls status, converts an emitter file and lists old files with their
 * modification times. The service is looked up once and cached in a static field. Export and
 * import require the caller to be an administrator or to have write permission on S_MIGRACAO_BASE;
 * the other calls go straight through. Every service failure is rethrown as ControllerException.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;
import com.evbenix.sped.ws.migracaobase.MigracaoBaseWS;
import com.evbenix.sped.ws.migracaobase.ParametroExportacaoBase;
import com.evbenix.sped.ws.migracaobase.Status;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MigracaoBaseController {

    /**
     * Cached service shared by all instances; a failed lookup leaves it null, so the next call
     * retries.
     */
    private static MigracaoBaseWS migracaoBaseService = null;

    private static MigracaoBaseWS getService() throws ControllerException {
        if (migracaoBaseService == null) {
            migracaoBaseService = ServiceFactory.getService().getMigracaoBaseService();
            if (migracaoBaseService == null) {
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }
        return migracaoBaseService;
    }

    /**
     * @return
     * @throws ControllerException
     */
    public Map<String, String> getArquivosAntigos() throws ControllerException {
        Map<String, String> ret = new HashMap<String, String>();
        List<String> af = getService().getArquivosAntigos();
        // hh gives the hour on a 12-hour clock and the pattern has no year, so a file changed at
        // 14:05 shows 02:05 after its day and month.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM' 'hh:mm");
        for (String f : af) {
            // The paths come from the remote service but are read through java.io.File on the
            // machine running this controller. File.lastModified returns 0 for a path it cannot
            // find, so such an entry shows the start of the epoch in the local time zone.
            File fi = new File(f);
            long lastModified = fi.lastModified();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(lastModified);
            // Keys are absolute paths, so relative names resolve against the working directory.
            // The HashMap keeps no order, and duplicate paths collapse into one entry.
            ret.put(fi.getAbsolutePath(), format.format(cal.getTime()));
        }
        return ret;
    }

    /**
     * @param perfil
     * @param parametro
     * @throws ControllerException
     */
    public void exportarBase(Perfil perfil, ParametroExportacaoBase parametro) throws ControllerException {
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_MIGRACAO_BASE);
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Usuário sem permissão para exportar migração de base!");
        }

        // The permission check is outside the try, so its ControllerException reaches the caller
        // as thrown. Service failures are rewrapped with both the message and the original
        // exception as cause.
        try {
            getService().exportarBase(parametro);
        } catch (Exception e) {
            throw new ControllerException(e.getMessage(), e);
        }
    }

    /**
     * @throws ControllerException
     */
    public void cancelarExportacaoBase() throws ControllerException {
        try {
            getService().cancelarExportacaoBase();
        } catch (Exception e) {
            throw new ControllerException(e.getMessage(), e);
        }
    }

    /**
     * @return
     * @throws ControllerException
     */
    public Status getStatus() throws ControllerException {
        try {
            return getService().getStatus();
        } catch (Exception e) {
            // Unlike the other methods, only the message is carried over here; the original
            // exception is not attached.
            throw new ControllerException(e.getMessage());
        }
    }

    /**
     * @param perfil
     * @param sobrescrever
     * @param fileName
     * @throws ControllerException
     */
    public void importarBase(Perfil perfil, boolean sobrescrever, String fileName) throws ControllerException {
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_MIGRACAO_BASE);
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Usuário sem permissão para importar migração de base!");
        }

        try {
            getService().importarBase(sobrescrever, fileName);
        } catch (Exception e) {
            throw new ControllerException(e.getMessage(), e);
        }
    }

    /**
     * Converte o emitente contido no arquivo informado para a versão do
     * sistema atual
     * 
     * @param fileName
     * @throws ControllerException
     * @return Nome do arquivo zipado
     */
    public String converterEmitente(String fileName) throws ControllerException {
        String zipName = null;
        try {
            // The zip name from the service is returned unchanged. On failure, the
            // ControllerException carries both the message and the cause.
            zipName = getService().converterEmitente(fileName);
        } catch (Exception e) {
            throw new ControllerException(e.getMessage(), e);
        }
        return zipName;
    }
}
