/*
 * Singleton that records a per-document detail row (emitter, series, RPS number, issue date,
 * status and service value) when the ARMAZENA_DETALHES_RPS flag is on system-wide or for the
 * document's emitter. registrar maps the document status to a detail status, tries to insert a new
 * row and, if insertion throws, loads the existing row by emitter code, series and number and
 * updates it. The service value comes from parsing the document's original data as XML.
 */
package com.telnolia.fw.impl.service;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.enums.ConfiguracaoType;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.telnolia.fw.api.service.NFSeDetalhesService;
import com.telnolia.sped.dao.NFSeDetalhesDAO;
import com.telnolia.sped.model.NFSeDetalhes;
import com.telnolia.sped.model.NFSeDetalhesStatus;

import java.math.BigDecimal;
import java.util.Calendar;

import org.apache.log4j.Logger;

public class NFSeDetalhesServiceImpl implements NFSeDetalhesService {

    private static final Logger LOGGER = Logger.getLogger(NFSeDetalhesServiceImpl.class);
    private static final NFSeDetalhesService INSTANCE = new NFSeDetalhesServiceImpl();

    private NFSeDetalhesServiceImpl() {
    }

    public static NFSeDetalhesService getInstance() {
        return INSTANCE;
    }

    @Override
    public void registrar(IDocumento documento) {
        // Either flag is enough; the emitter lookup defaults to false when the emitter has no
        // setting.
        boolean configSistema = ConfigCacheServiceImpl.getInstance().getBoolean("ARMAZENA_DETALHES_RPS");
        boolean configEmitente = ConfigCacheServiceImpl.getInstance().getBooleanByType(ConfiguracaoType.EMITENTE,
                "ARMAZENA_DETALHES_RPS", documento.getEmitente().getCodigo(), Boolean.FALSE);
        if (configSistema || configEmitente) {
            NFSeDetalhesStatus status = convertDocumentStatus(documento.getStatus());
            // Statuses with no mapping yield null, and then nothing is stored.
            if (status != null) {
                NFSeDetalhesDAO nfseDetalhesDAO = AbstractDAOFactory.getFactory().getNFSeDetalhesDAO();
                try {
                    // The DAO builds the new row; emitter code, series and RPS number set here are
                    // the same keys the fallback uses to find it.
                    NFSeDetalhes detalhes = nfseDetalhesDAO.newInstance();
                    detalhes.setCnpjEmitente(documento.getEmitente().getCnpj().toString());
                    detalhes.setCodigoEmitente(documento.getEmitente().getCodigo());
                    detalhes.setDataEmissao(documento.getDataEmissao());
                    detalhes.setNumeroRps(documento.getNumeroDocumento());
                    detalhes.setSerie(documento.getSerie());
                    detalhes.setStatus(status);
                    detalhes.setValorServico(getValorRps(documento.getDadosOriginais()));

                    nfseDetalhesDAO.persist(detalhes);
                } catch (Exception e) {
                    // Any insertion error is treated as the row already existing; the fallback
                    // refreshes the mutable fields, keeps the lookup keys, and stamps the update
                    // time.
                    LOGGER.error("Erro ao inserir detalhes da nota, tentando atualizar", e);

                    NFSeDetalhes detalhes = nfseDetalhesDAO.retornarDetalhe(documento.getEmitente().getCodigo(),
                            documento.getSerie(), documento.getNumeroDocumento());

                    detalhes.setCnpjEmitente(documento.getEmitente().getCnpj().toString());
                    detalhes.setDataEmissao(documento.getDataEmissao());
                    detalhes.setStatus(status);
                    detalhes.setValorServico(getValorRps(documento.getDadosOriginais()));
                    detalhes.setDataAtualizacao(Calendar.getInstance().getTime());
                    // A failed update is only logged; the caller is not told.
                    try {
                        nfseDetalhesDAO.update(detalhes);
                    } catch (Exception e1) {
                        LOGGER.error("Erro ao atualizar detalhes da nota, desistindo");
                        LOGGER.error(e1.getMessage(), e1);
                    }

                }

            }
        }

    }

    /**
     * Reads RPS/K/ValorServicos below the first child of the parsed document and converts it
     * through double, so "150.50" becomes 150.5; any parse or lookup failure is logged and yields
     * zero rather than failing the registration.
     */
    private BigDecimal getValorRps(byte[] dadosOriginais) {
        BigDecimal valorRps;
        try {

            String xpathValue = TypeUtils.xpathValue(FilaScanner.createDocument(dadosOriginais).getFirstChild(), "RPS/K/ValorServicos");
            valorRps = BigDecimal.valueOf(Double.parseDouble(xpathValue));

        } catch (Exception e) {
            LOGGER.error("Erro ao buscar valor total no RPS para salvar nos detalhes da nota", e);
            valorRps = BigDecimal.ZERO;

        }
        return valorRps;
    }

    private NFSeDetalhesStatus convertDocumentStatus(DocumentoStatus status) {
        NFSeDetalhesStatus detalhes;

        // Authorized variants map to AUTORIZADO, rejection and generation errors to REJEITADO,
        // offline receipt to RECEBIDO_OFFLINE, and cancellation or substitution to CANCELADO;
        // every other status returns null.
        switch (status) {
            case AUTORIZADA:
            case AUTORIZADA_OFF_LINE:
            case AUTORIZADA_OFFLINE_MANUAL:
                detalhes = NFSeDetalhesStatus.AUTORIZADO;
                break;
            case REJEITADA:
            case ERRO_GERACAO:
                detalhes = NFSeDetalhesStatus.REJEITADO;
                break;
            case RECEBIDA_OFF_LINE:
                detalhes = NFSeDetalhesStatus.RECEBIDO_OFFLINE;
                break;
            case CANCELADO:
            case CANCELADO_OFFLINE:
            case SUBSTITUIDA:
                detalhes = NFSeDetalhesStatus.CANCELADO;
                break;
            default:
                detalhes = null;

        }

        return detalhes;

    }
}
