/*
 * Connects the web layer to the remote license service. It lists and counts licenses, applies a
 * license key, synchronizes, and reads the installation code. It also builds a LicencaStatus that
 * pairs a license with a count of documents issued in the month. The service is looked up on first
 * use and cached in a static field shared by all instances. Only the key update checks
 * permissions, and that check looks only at the license-management menu.
 */
package com.evbenix.sped.web.controller.licenca;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.licenca.Licenca;
import com.evbenix.sped.ws.licenca.LicencaWS;
import com.evbenix.sped.ws.licenca.Produto;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.List;

public class LicencaController {

    /**
     * Null until a lookup succeeds; a failed lookup leaves it null, so the next call tries again.
     */
    private static LicencaWS licencaService = null;

    private static LicencaWS getService() throws ControllerException {
        if (licencaService == null) {

            licencaService = ServiceFactory.getService().getLicencaService();

            if (licencaService == null) {
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }

        return licencaService;

    }

    /**
     * Retorna as licenças que estão disponíveis no sistema
     * 
     * @param primeiro
     *            Primeiro registo para consulta
     * @param limite
     *            Limite de registros
     * @return lista de objetos de licença - {@link Licenca}
     * @throws {@link ControllerException} - Se não conseguir localizar o serviço ou ocorrer alguma
     *         falha na consulta
     * */
    public List<Licenca> retornarLicencasDisponiveis(final Integer primeiro, final Integer limite) throws ControllerException {
        return getService().retornarLicencas(primeiro, limite);
    }

    public Long retornarQuantidadeLicencasDisponiveis() throws ControllerException {
        return getService().retornarQuantidadeLicencas();
    }

    public void atualizarLicencaPorChave(final Perfil perfil, final String chave) throws ControllerException {
        try {
            Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_GESTAO_LICENCAS);
            // The administrator flag is not consulted here: only write permission on
            // S_GESTAO_LICENCAS allows the update.
            if (!menu.isGravar()) {
                throw new ControllerException("Permissões insuficientes para inserir licença.");
            }
            getService().atualizaLicencaPorChave(chave);
        } catch (Exception e) {
            // Every exception, including the permission rejection above, comes out wrapped in a
            // new ControllerException.
            throw new ControllerException(e);
        }
    }

    public void sincronizar() throws ControllerException {
        try {
            getService().sincronizar();
        } catch (Exception e) {
            throw new ControllerException(e);
        }
    }

    public String retornarCodigoInstalacao() throws ControllerException {
        try {
            return getService().retornarCodigoInstalacao();
        } catch (Exception e) {
            throw new ControllerException(e);
        }
    }

    public LicencaStatus retornarStatusLicenca(final Integer codigo, final Produto modulo) throws ControllerException {
        Licenca licenca = null;
        Long qtd = new Long(0);
        // A null module means the server license: both the license and the monthly document count
        // are fetched. For a module, only the license is fetched, and the count stays 0.
        if (modulo == null) {
            licenca = getService().retornarLicencaServer(codigo);
            qtd = getService().retornarDocumentosEmitidosNoMes(codigo);
        } else {
            licenca = getService().retornarLicencaModulo(codigo, modulo.value());
        }

        LicencaStatus status = new LicencaStatus();
        status.setLicenca(licenca);
        status.setQuantidadeDocumentosMes(qtd);

        return status;
    }

    public LicencaStatus retornarStatusLicencaEntrada(final Integer codigo, String productName) throws ControllerException {
        Licenca licenca = null;
        Long qtd = new Long(0);
        if (productName == null) {
            licenca = getService().retornarLicencaServer(codigo);
            qtd = getService().retornarDocumentosEmitidosNoMes(codigo);
        } else {
            // The count query receives the product name exactly as passed, before the
            // normalization below.
            qtd = getService().retornarDocumentosEmitidosNoMesEntrada(codigo, productName);
            // Names not starting with "EDOC" are trimmed, uppercased and prefixed. For example, "
            // nfe " becomes "EDOC_NFE", while "EDOC_CTE" is used unchanged for the license lookup.
            if (!productName.startsWith("EDOC")) {
                productName = "EDOC_" + productName.trim().toUpperCase();
            }
            licenca = getService().retornarLicencaModulo(codigo, productName);
        }

        LicencaStatus status = new LicencaStatus();
        status.setLicenca(licenca);
        status.setQuantidadeDocumentosMes(qtd);

        return status;
    }
}
