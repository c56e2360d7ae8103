/*
 * Builds the extra Jasper parameters for printing a Lencois Paulista RPS. It starts from the base
 * printer's map and adds emitter fields, padded or formatted from the Emitente model. It then
 * parses the sent XML and the extended XML stored on the document and copies tomador and RPS
 * fields out of them by XPath. Parse or lookup failures are logged, and the partly filled map is
 * still returned.
 */
package com.evbenix.nfse.lencoispaulista.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Impressao Nota de servico(RPS) no padrao da Prefeitura de Lencois Paulista  SP
 */
public class RPSLencoisPaulistaDocumentPrinter extends NFSeDocumentPrinter {
    private static final Logger LOGGER = Logger.getLogger(RPSLencoisPaulistaDocumentPrinter.class);

    @Override
    protected Map<String, Object> criaParametrosAdicionais(final IDocumento documento) {
        final Map<String, Object> parametros = super.criaParametrosAdicionais(documento);

        final Emitente emitente = documento.getEmitente();

        // Left-pads to 8 characters: for "1234567", substring(7, 8) gives "0" and the result is
        // "01234567". A value longer than 8 makes substring throw. When the CEP is null, the
        // default is a nine-zero string.
        String cep = "000000000";
        if (emitente.getCep() != null) {
            cep = String.valueOf(emitente.getCep());
            cep = "000000000".substring(cep.length(), 8) + cep;
        }
        parametros.put("cepEnderecoPrestador", cep);
        parametros.put("razaoSocialPrestador", String.valueOf(emitente.getRazaoSocial()));
        parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());

        // Ambiente 2 flags the print as having no fiscal value; the cast assumes every document
        // passed here is an NFSe.
        parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == 2);
        parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);

        final String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
        parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");

        parametros.put("RazaoSocialPrestador", emitente.getRazaoSocial());
        parametros.put("NomeFantasiaPrestador", emitente.getFantasia());
        parametros.put("EnderecoPrestador", emitente.getLogradouro());
        parametros.put("BairroEnderecoPrestador", emitente.getBairro());
        // The InscricaoMunicipal parameter is filled from the emitter's getInscricaoEstadual
        // value.
        parametros.put("InscricaoMunicipal", emitente.getInscricaoEstadual());
        parametros.put("Uf", Util.getDescricaoUF(emitente.getUf()));

        // Uses the same padding to 14 characters, so a 13-digit CNPJ gets one leading zero.
        String cnpj = "00000000000000";
        if (emitente.getCnpj() != null) {
            cnpj = String.valueOf(emitente.getCnpj());
            cnpj = "00000000000000".substring(cnpj.length(), 14) + cnpj;
        }
        parametros.put("prestador_cnpj", cnpj);

        try {
            // Both byte arrays are decoded with the platform default charset.
            final Document docRps = FilaScanner.createDocument(new String(documento.getDadosEnvio()));
            final Document docRpsExtendido = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));

            // If numeroRPS is absent, getTextContent throws and the catch logs it, so none of the
            // later XPath-based parameters are added.
            final Node numeroRps = XPathAPI.selectSingleNode(docRpsExtendido, "*//numeroRPS");
            parametros.put("numeroRPS", numeroRps.getTextContent());

            final Node pEmail = XPathAPI.selectSingleNode(docRpsExtendido, "*//prestador_email");
            if (pEmail != null) {
                parametros.put("prestador_email", pEmail.getTextContent());
            }

            // This Cep exists only in the extended XML. "12345-678" loses its hyphen and, being 8
            // long, gets no padding.
            final Node tCep = XPathAPI.selectSingleNode(docRpsExtendido, "*//Tomador//Endereco//Cep");
            if (tCep != null) {
                cep = "000000000";
                if (tCep.getTextContent() != null) {
                    cep = tCep.getTextContent().replace("-", "");
                    cep = "000000000".substring(cep.length(), 8) + cep;
                }
                parametros.put("tomador_cep", cep);
            }

            final Node tCpfCnpj = XPathAPI.selectSingleNode(docRps, "*//Tomador//CPF_CNPJ");
            if (tCpfCnpj != null && !tCpfCnpj.getTextContent().trim().isEmpty()) {
                final String cpfCnpj = tCpfCnpj.getTextContent().trim();
                // More than 11 characters is treated as a CNPJ, otherwise as a CPF: 14 digits go
                // to tomador_cnpj and 11 go to tomador_cpf.
                if (cpfCnpj.length() > 11) {
                    parametros.put("tomador_cnpj", cpfCnpj);
                } else {
                    parametros.put("tomador_cpf", cpfCnpj);
                }
            }

            final Node tEmail = XPathAPI.selectSingleNode(docRps, "*//Tomador//Email");
            if (tEmail != null) {
                parametros.put("tomador_email", tEmail.getTextContent().trim());
            }

            final Node tMunicipio = XPathAPI.selectSingleNode(docRps, "*//Tomador//Endereco//Municipio");
            if (tMunicipio != null && !tMunicipio.getTextContent().trim().isEmpty()) {

                // Municipio must hold a numeric IBGE code. A non-numeric value throws
                // NumberFormatException, which is logged below, and tomador_municipio and
                // tomador_uf stay unset.
                final Integer codMunicipio = Integer.valueOf(tMunicipio.getTextContent().trim());

                parametros.put("tomador_municipio", Util.getMunicipioByCodigoIBGE(codMunicipio));
                parametros.put("tomador_uf",        Util.getUfByCodigoIBGE(codMunicipio));
            }

        } catch (final Exception e) {
            // Errors are only logged; entries put before the failure stay in the returned map.
            LOGGER.error(e);
        }

        return parametros;
    }
}
