/*
 * Imports one emitente and its related settings from an XML document read from a stream, writing
 * each record through the DAOs obtained from AbstractDAOFactory. The codigo attribute picks the
 * emitente: in overwrite mode an existing one with that codigo is loaded and updated, otherwise a
 * new one is created and inserted. After the emitente is saved, the optional integracao,
 * envioEmail and entradaEmail sections each load or create their own record tied to the emitente,
 * fill it and insert or update it. Exceptions are logged, not thrown, and work stops at the first
 * failure, so sections already written stay in the database.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.ParametroDocumentoEntradaEmailDAO;
import com.evbenix.sped.dao.intf.ParametroEmailDAO;
import com.evbenix.sped.dao.intf.ParametroEmitenteDAO;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroDocumentoEntradaEmail;
import com.evbenix.sped.model.ParametroEmail;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.util.StringUtil;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds only the fixed overwrite mode besides the logger, so one instance can run several imports
 * in the same mode.
 */
public class ImportadorEmitente implements IImportador {

    private static final Logger LOGGER = Logger.getLogger(ImportadorEmitente.class);
    /**
     * When true, existing records are looked up by codigo, or by CNPJ for the integration
     * parameters, and updated. When false, every import builds new objects and inserts them,
     * whatever is already stored.
     */
    private final boolean sobrescrever;

    public ImportadorEmitente(boolean sobrescrever) {
        this.sobrescrever = sobrescrever;
    }

    /**
     * The caller gets no signal of failure. Parse errors, XPath errors, bad numbers and
     * NullPointerExceptions from missing required elements all end in the outer catch, which only
     * logs them.
     */
    @Override
    public void importar(InputStream inputStream) {
        try {
            // Tracks whether the record of the current stage is new and must be inserted rather
            // than updated. The same flag is reused by every stage, so it is reset before each
            // one.
            boolean inserir = false;

            // The whole stream is read into memory, decoded as UTF-8. It
            // is not closed here, so the caller still owns it.
            String xmlEmitente = IOUtils.toString(inputStream, "UTF-8");
            Document xml = StringUtil.StringToXmlDocument(xmlEmitente);

            EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();

            Emitente emitente = null;

            Node elCodigo = XPathAPI.selectSingleNode(xml, "*//@codigo");

            // The lookup happens only in overwrite mode. When it finds nothing, the code falls
            // through to the creation branch below, exactly as in insert mode.
            if (sobrescrever) {
                emitente = emitenteDAO.getEmitenteByCodigo(Integer.parseInt(elCodigo.getTextContent()));
            }

            // A new emitente gets its codigo from the XML. On update the loaded object already
            // carries it.
            if (emitente == null) {
                emitente = emitenteDAO.newInstance();
                emitente.setCodigo(Integer.parseInt(elCodigo.getTextContent()));
                inserir = true;
            }

            // These paths start at the document node, so they match only when the root element is
            // named emitente. Otherwise every node is null and every cadastro field is skipped.
            Node elCNPJ = XPathAPI.selectSingleNode(xml, "emitente/cadastro/cnpj");
            Node elAtivo = XPathAPI.selectSingleNode(xml, "emitente/@ativo");
            Element elRazaoSocial = (Element) XPathAPI.selectSingleNode(xml, "emitente/cadastro/razaoSocial");
            Element elFantasia = (Element) XPathAPI.selectSingleNode(xml, "emitente/cadastro/fantasia");
            Element elIE = (Element) XPathAPI.selectSingleNode(xml, "emitente/cadastro/inscricaoEstadual");
            Element elCEP = (Element) XPathAPI.selectSingleNode(xml, "emitente/cadastro/CEP");
            Element elUF = (Element) XPathAPI.selectSingleNode(xml, "emitente/cadastro/UF");
            Element elCodigoMunicipio = (Element) XPathAPI.selectSingleNode(xml, "emitente/cadastro/codigoMunicipio");
            Element elNomeMunicipio = (Element) XPathAPI.selectSingleNode(xml, "emitente/cadastro/nomeMunicipio");
            Element elBairro = (Element) XPathAPI.selectSingleNode(xml, "emitente/cadastro/bairro");
            Element elLogradouro = (Element) XPathAPI.selectSingleNode(xml, "emitente/cadastro/logradouro");
            Element elLogo = (Element) XPathAPI.selectSingleNode(xml, "emitente/cadastro/logotipo");

            // Each cadastro field is applied only when its element exists and has text. On update,
            // an absent or empty element leaves the stored value as it was. The CNPJ text must be
            // plain digits, for example "12345678000190"; any other character makes parseLong
            // throw before anything is saved.
            if (elCNPJ != null && !elCNPJ.getTextContent().isEmpty()) {
                emitente.setCnpj(Long.parseLong(elCNPJ.getTextContent()));
            }

            if (elAtivo != null && !elAtivo.getTextContent().isEmpty()) {
                // Only the exact text "S" makes the emitente active. Any other non-empty text,
                // such as "N" or "s", sets it inactive.
                emitente.setAtivo(elAtivo.getTextContent().equals("S"));
            }

            if (elRazaoSocial != null && !elRazaoSocial.getTextContent().isEmpty()) {
                emitente.setRazaoSocial(elRazaoSocial.getTextContent());
            }

            if (elFantasia != null && !elFantasia.getTextContent().isEmpty()) {
                emitente.setFantasia(elFantasia.getTextContent());
            }

            if (elIE != null && !elIE.getTextContent().isEmpty()) {
                emitente.setInscricaoEstadual(elIE.getTextContent());
            }

            if (elCEP != null && !elCEP.getTextContent().isEmpty()) {
                // CEP is stored as a number, so it must be digits only, and any leading zeros are
                // lost: "01310100" becomes 1310100.
                emitente.setCep(Long.parseLong(elCEP.getTextContent()));
            }

            if (elUF != null && !elUF.getTextContent().isEmpty()) {
                // UF is a numeric code parsed as a signed byte. "35" gives 35, while a value above
                // 127 or a letter code throws.
                emitente.setUf(Byte.parseByte(elUF.getTextContent()));
            }

            // Unlike the other checks, this one trims, so whitespace-only text counts as absent.
            if (elCodigoMunicipio != null && !elCodigoMunicipio.getTextContent().trim().isEmpty()) {
                emitente.setCodigoMunicipio(Integer.parseInt(elCodigoMunicipio.getTextContent()));
            }

            if (elNomeMunicipio != null && !elNomeMunicipio.getTextContent().isEmpty()) {
                emitente.setMunicipio(elNomeMunicipio.getTextContent());
            }

            if (elBairro != null && !elBairro.getTextContent().isEmpty()) {
                emitente.setBairro(elBairro.getTextContent());
            }

            if (elLogradouro != null && !elLogradouro.getTextContent().isEmpty()) {
                emitente.setLogradouro(elLogradouro.getTextContent());
            }

            // A failure saving the emitente is logged and ends the import. A failure saving its
            // logo is only logged here, and the integration, e-mail and inbound sections below
            // still run using this emitente's codigo.
            boolean emitenteSalvo = false;
            try {
                // The choice follows the lookup above: a loaded emitente is updated and a newly
                // built one is inserted.
                if (inserir) {
                    AbstractDAOFactory.getFactory().getEmitenteDAO().inserir(emitente);
                } else {
                    AbstractDAOFactory.getFactory().getEmitenteDAO().atualizar(emitente);
                }
                // Set only after the save succeeds. The catch below uses it to tell a failed
                // emitente save from a failed logo save.
                emitenteSalvo = true;

                // The logo text is a comma-separated list of byte values, decoded by toByteArray.
                // It is written onto the AnexoEmitente already stored under the same codigo, and
                // only ever through an update.
                if (elLogo != null && !elLogo.getTextContent().trim().isEmpty()) {
                    AnexoEmitente ae = AbstractDAOFactory.getFactory()
                            .getAnexoEmitenteDAO()
                            .getAnexoEmitenteByCodigo(emitente.getCodigo());

                    ae.setLogo(toByteArray(elLogo.getTextContent()));
                    AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().atualizar(ae);
                }
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                if (!emitenteSalvo) {
                    return;
                }
            }

            // Reset so that the integration stage starts as an update unless it has to build a new
            // record.
            inserir = false;

            ParametroEmitente parametro = null;
            Node integracao = XPathAPI.selectSingleNode(xml, "emitente/integracao");
            if (integracao != null) {
                ParametroEmitenteDAO parametroDAO = AbstractDAOFactory.getFactory().getParametroDAO();

                // In overwrite mode the code first tries the parameter already attached to the
                // emitente, then a lookup by the emitente's CNPJ.
                if (sobrescrever) {
                    parametro = emitente.getParametro();

                    if (parametro == null) {
                        parametro = parametroDAO.getParametroByCNPJ(emitente.getCnpj());
                    }
                }

                // A new parameter is linked to the emitente through its codigo.
                if (parametro == null) {
                    parametro = parametroDAO.newInstance();
                    parametro.setCodigoEmitente(emitente.getCodigo());
                    inserir = true;
                }

                // Unlike the cadastro fields, every integration element from ambiente through
                // diretorioExportacaoOffLine is read without a null check. If any one is missing,
                // the NullPointerException skips the rest of this stage and both e-mail stages,
                // while the emitente stays saved.
                Element elAmbiente = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/ambiente");
                Element elSchema = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/schema");
                Element elScan = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/scan");
                Element elDpec = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/dpec");
                Element elUsuarioURL = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/usuarioUrl");
                Element elSenhaUrl = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/senhaUrl");
                Element elTempoFormacaoLote = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/tempoFormacaoLote");
                Element elTempoConsultaStatus = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/tempoConsultaStatus");
                Element elTempoContingencia = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/tempoContingencia");
                Element elTempoContingenciaLote = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/tempoContingenciaLote");
                Element elMotivoContingenciaFS = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/motivoContingenciaFS");
                Element elMotivoContigenciaDPEC = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/motivoContingenciaDPEC");
                Element elFormaIntegracao = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/formaIntegracao");
                Element elIntegracaoOffLine = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/integracaoOffLine");
                Element elDiretorioExportacaoOffLine = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/diretorioExportacaoOffLine");
                Element elDiretorioRetorno = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/diretorioRetorno");
                Element elUrlEnvioAutorizada = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/urlEnvioAutorizada");
                Element elUrlEnvioRejeitada = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/urlEnvioRejeitada");
                Element elUrlEnvioErro = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/urlEnvioErro");
                Element elUrlEnvioDenegada = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/urlEnvioDenegada");
                Element elUrlCancelamentoAutorizado = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/urlCancelamentoAutorizado");
                Element elUrlCancelamentoErro = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/urlCancelamentoErro");
                Element elUrlInutilizacaoAutorizada = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/urlInutilizacaoAutorizada");
                Element elUrlInutilizacaoErro = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/urlInutilizacaoErro");
                Element elCertificadoDigital = (Element) XPathAPI.selectSingleNode(xml, "emitente/integracao/certificadoDigital");

                // ambiente accepts either a numeric code, resolved by TipoAmbiente.get, or an enum
                // constant name, resolved by valueOf. For example, "2" goes to get(2), while a
                // name goes to valueOf and throws if no constant matches exactly.
                if (StringUtils.isNumeric(elAmbiente.getTextContent())) {
                    parametro.setTipoAmbiente(TipoAmbiente.get(Integer.valueOf(elAmbiente.getTextContent())));
                } else {
                    parametro.setTipoAmbiente(TipoAmbiente.valueOf(elAmbiente.getTextContent()));
                }

                parametro.setSchemaPackage(elSchema.getTextContent());
                // As elsewhere, a flag is true only for the exact text "S".
                parametro.setScan(elScan.getTextContent().equals("S"));
                parametro.setDpec(elDpec.getTextContent().equals("S"));
                parametro.setUsuarioUrl(elUsuarioURL.getTextContent());
                parametro.setSenhaUrl(elSenhaUrl.getTextContent());
                parametro.setTempoFormacaoLote(Integer.parseInt(elTempoFormacaoLote.getTextContent()));
                parametro.setTempoConsultaStatus(Integer.parseInt(elTempoConsultaStatus.getTextContent()));
                parametro.setTempoContingencia(Integer.parseInt(elTempoContingencia.getTextContent()));
                parametro.setTempoContingenciaLote(Integer.parseInt(elTempoContingenciaLote.getTextContent()));
                parametro.setMotivoContingencia(elMotivoContingenciaFS.getTextContent());
                parametro.setMotivoContingenciaDpec(elMotivoContigenciaDPEC.getTextContent());
                parametro.setFormaIntegracao(elFormaIntegracao.getTextContent());
                parametro.setIntegracaoOffLine(elIntegracaoOffLine.getTextContent().equals("S"));
                parametro.setDiretorioExportacaoOffLine(elDiretorioExportacaoOffLine.getTextContent());

                // When the element is absent the certificate flag defaults to true. When it is
                // present, only "S" gives true.
                if (elCertificadoDigital != null) {
                    parametro.setCertificadoDigital("S".equals(elCertificadoDigital.getTextContent()));
                } else {
                    parametro.setCertificadoDigital(Boolean.TRUE);
                }

                // The remaining elements are optional, and an absent one leaves the current value
                // unchanged. The XML names differ from the setters: urlEnvio* fill the retorno
                // URLs, urlEnvioErro fills the envio-file error URL, and urlCancelamentoAutorizado
                // fills setUrlRetornoCancelada.
                if (elDiretorioRetorno != null) {
                    parametro.setDiretorioRetorno(elDiretorioRetorno.getTextContent());
                }

                if (elUrlEnvioAutorizada != null) {
                    parametro.setUrlRetornoAutorizada(elUrlEnvioAutorizada.getTextContent());
                }

                if (elUrlEnvioRejeitada != null) {
                    parametro.setUrlRetornoRejeitada(elUrlEnvioRejeitada.getTextContent());
                }

                if (elUrlEnvioErro != null) {
                    parametro.setUrlErroGeracaoArquivoEnvio(elUrlEnvioErro.getTextContent());
                }

                if (elUrlEnvioDenegada != null) {
                    parametro.setUrlRetornoDenegada(elUrlEnvioDenegada.getTextContent());
                }

                if (elUrlCancelamentoAutorizado != null) {
                    parametro.setUrlRetornoCancelada(elUrlCancelamentoAutorizado.getTextContent());
                }

                if (elUrlCancelamentoErro != null) {
                    parametro.setUrlErroGeracaoArquivoCancelamento(elUrlCancelamentoErro.getTextContent());
                }

                if (elUrlInutilizacaoAutorizada != null) {
                    parametro.setUrlRetornoInutilizacao(elUrlInutilizacaoAutorizada.getTextContent());
                }

                if (elUrlInutilizacaoErro != null) {
                    parametro.setUrlErroInutilizacao(elUrlInutilizacaoErro.getTextContent());
                }

                // The parameter is inserted if it was built above, otherwise the loaded one is
                // updated.
                if (inserir) {
                    parametroDAO.inserir(parametro);
                } else {
                    AbstractDAOFactory.getFactory().getParametroDAO().atualizar(parametro);
                }
            }

            // This stage runs only when the element exists. Once it does, every child read below
            // is required: a missing one throws and ends the import before anything from this
            // stage is saved.
            Node envioEmail = XPathAPI.selectSingleNode(xml, "emitente/envioEmail");
            if (envioEmail != null) {
                inserir = false;
                ParametroEmailDAO parametroEmailDAO = AbstractDAOFactory.getFactory().getParametroEmailDAO();
                ParametroEmail paramEmail = null;

                // The lookup is by the emitente's codigo, not by CNPJ as in the integration stage.
                if (sobrescrever) {
                    paramEmail = parametroEmailDAO.getParametroByCodigo(emitente.getCodigo());
                }

                // Built when nothing was found or when not overwriting, and tied to the emitente
                // by codigo.
                if (paramEmail == null) {
                    paramEmail = parametroEmailDAO.newInstance();
                    paramEmail.setCodigoEmitente(emitente.getCodigo());
                    inserir = true;
                }

                Element elServidor = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/servidor");
                Element elPorta = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/porta");
                Element elProtocolo = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/protocolo");
                Element elUsuario = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/usuario");
                Element elSenha = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/senha");
                Element elSSL = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/ssl");
                Element elTLS = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/tls");
                Element elConfirmacaoRecebimento = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/confirmacaoRecebimento");
                Element elConfirmacaoLeitura = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/confirmacaoLeitura");
                Element elRemetenteDoc = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/mensagemEnvio/remetente");
                Element elApelidoEnv = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/mensagemEnvio/apelido");
                Element elCcoEnv = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/mensagemEnvio/cco");
                Element elTitulo = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/mensagemEnvio/titulo");
                Element elTexto = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/mensagemEnvio/texto");
                Element elTipoAnexo = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/mensagemEnvio/tipoAnexo");
                Element elAtivoDoc = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/mensagemEnvio/ativo");
                Element elRemetenteCanc = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/mensagemCancelamento/remetente");
                Element elApelidoCanc = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/mensagemCancelamento/apelido");
                Element elCcoCanc = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/mensagemCancelamento/cco");
                Element elTituloCanc = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/mensagemCancelamento/titulo");
                Element elTextoCanc = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/mensagemCancelamento/texto");
                Element elAtivoCanc = (Element) XPathAPI.selectSingleNode(xml, "emitente/envioEmail/mensagemCancelamento/ativo");

                paramEmail.setServidor(elServidor.getTextContent());
                paramEmail.setPorta(Integer.parseInt(elPorta.getTextContent()));
                // Only the first character of protocolo is kept, so "SMTP" is stored as 'S'. Empty
                // text throws ArrayIndexOutOfBoundsException.
                paramEmail.setProtocolo(elProtocolo.getTextContent().toCharArray()[0]);
                paramEmail.setUsuario(elUsuario.getTextContent());
                paramEmail.setSSL(elSSL.getTextContent().equals("S"));
                paramEmail.setTLS(elTLS.getTextContent().equals("S"));
                paramEmail.setConfirmaRecebimento(elConfirmacaoRecebimento.getTextContent().equals("S"));
                paramEmail.setConfirmaLeitura(elConfirmacaoLeitura.getTextContent().equals("S"));
                paramEmail.setSenha(elSenha.getTextContent());
                paramEmail.setRemetente(elRemetenteDoc.getTextContent());
                paramEmail.setApelidoRemetenteEnvio(elApelidoEnv.getTextContent());
                paramEmail.setCcoEnvio(elCcoEnv.getTextContent());
                paramEmail.setTitulo(elTitulo.getTextContent());
                paramEmail.setTexto(elTexto.getTextContent());
                // tipoAnexo is reduced to its first character in the same way as protocolo.
                paramEmail.setTipoEnvio(elTipoAnexo.getTextContent().toCharArray()[0]);
                paramEmail.setAtivo(elAtivoDoc.getTextContent().equals("S"));
                // The cancellation message fields mirror the envio message ones but come from
                // mensagemCancelamento.
                paramEmail.setRemetenteCancelamento(elRemetenteCanc.getTextContent());
                paramEmail.setApelidoRemetenteCancelamento(elApelidoCanc.getTextContent());
                paramEmail.setCcoCanc(elCcoCanc.getTextContent());
                paramEmail.setTituloCancelamento(elTituloCanc.getTextContent());
                paramEmail.setTextoCancelamento(elTextoCanc.getTextContent());
                paramEmail.setAtivoCancelamento(elAtivoCanc.getTextContent().equals("S"));

                // Insert for a record built above, update for one loaded in overwrite mode.
                if (inserir) {
                    parametroEmailDAO.inserir(paramEmail);
                } else {
                    parametroEmailDAO.atualizar(paramEmail);
                }
            }

            // Same pattern as the e-mail stage: optional as a whole, but all six children are
            // required once the element exists.
            Node paramEmailEnt = XPathAPI.selectSingleNode(xml, "emitente/entradaEmail");
            if (paramEmailEnt != null) {
                ParametroDocumentoEntradaEmailDAO entradaDAO = AbstractDAOFactory.getFactory().getParametroDocumentoEntradaDAO();

                inserir = false;

                ParametroDocumentoEntradaEmail paramEnt = null;

                // The lookup is by emitente codigo through a method of this DAO.
                if (sobrescrever) {
                    paramEnt = entradaDAO.getParametroByCodigoEmitente(emitente.getCodigo());
                }

                if (paramEnt == null) {
                    paramEnt = entradaDAO.newInstance();
                    paramEnt.setCodigoEmitente(emitente.getCodigo());
                    inserir = true;
                }
                Element elServidorEnt = (Element) XPathAPI.selectSingleNode(xml, "emitente/entradaEmail/servidor");
                Element elPorta = (Element) XPathAPI.selectSingleNode(xml, "emitente/entradaEmail/porta");
                Element elUsuario = (Element) XPathAPI.selectSingleNode(xml, "emitente/entradaEmail/usuario");
                Element elSenha = (Element) XPathAPI.selectSingleNode(xml, "emitente/entradaEmail/senha");
                Element elSSL = (Element) XPathAPI.selectSingleNode(xml, "emitente/entradaEmail/ssl");
                Element elAtivoEnt = (Element) XPathAPI.selectSingleNode(xml, "emitente/entradaEmail/ativo");

                paramEnt.setHost(elServidorEnt.getTextContent());
                // The port must be a plain integer such as "993". Otherwise parseInt throws and
                // this record is not saved.
                paramEnt.setPort(Integer.parseInt(elPorta.getTextContent()));
                paramEnt.setUsername(elUsuario.getTextContent());
                paramEnt.setPassword(elSenha.getTextContent());
                // SSL and the active flag are true only for the exact text "S".
                paramEnt.setUseSSL(elSSL.getTextContent().equals("S"));
                paramEnt.setAtivo(elAtivoEnt.getTextContent().equals("S"));

                // This is the last write. A failure here leaves every earlier stage already saved.
                if (inserir) {
                    entradaDAO.inserir(paramEnt);
                } else {
                    entradaDAO.atualizar(paramEnt);
                }
            }
        } catch (Exception e) {
            // This catches everything not handled by the inner save block. The stages already
            // completed are not rolled back.
            LOGGER.error(e.getMessage(), e);
        }
    }

    // Converts a comma-separated list of byte values (e.g. "12, -3, 127") into a byte array.
    private byte[] toByteArray(String valores) {
        // String.split drops trailing empty pieces, so "1,2," gives two bytes. An empty piece in
        // the middle, as in "1,,2", or a value outside -128..127 makes parseByte throw. For
        // example, "12, -3" splits into "12" and " -3", which after trimming give {12, -3}.
        String[] split = valores.split(",");
        byte[] bytes = new byte[split.length];

        for (int i = 0; i < split.length; i++) {
            byte valor = Byte.parseByte(split[i].trim());
            bytes[i] = valor;
        }

        return bytes;
    }
}
