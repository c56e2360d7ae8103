/*
 * Takes one queue entry holding an XML document or cancellation and drives it to a persisted
 * record or a rejection. Subclasses supply the TypeFactory and the reading step. process() marks
 * the entry as in processing, resolves the emitente, key, series and number range, and checks that
 * the emitente exists, is active, is licensed and has an integration parameter. It then strips and
 * re-signs the XML, validates it, checks its size and persists it, ending with the entry marked
 * processed. Failures end in rejectManual, which also emits a return document through
 * RetornoFactory, or in rejectToSource, which only flags the entry as in error. Static helpers
 * serialize and parse DOM documents, and the map helpers pick and apply an XSL transformation.
 */
package com.evbenix.nfse.monitor.fila;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeG2KATypeFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.input.text.cancelamento.NoOperationCancelamentoTypeFactory;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.nfse.service.tracking.TrackingService;
import com.evbenix.nfse.util.Util;
import com.evbenix.nfse.validator.IdentificationValidatorException;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EntryDAO;
import com.evbenix.sped.exception.CancelamentoNaoHabilitadoException;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoEmProcessamentoException;
import com.evbenix.sped.exception.DocumentoNaoEncontradoException;
import com.evbenix.sped.exception.PersistenceEventoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.EntradaDocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.NaoPersisteErroXSDTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Entry;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.FornecedorXsd;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.QueueStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.LicencaManager;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;
import com.telnolia.base.xml.XSLProcessor;
import com.telnolia.fw.impl.xml.XMLParser;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.persistence.NoResultException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Subclasses implement getTypeFactory() and read(); the state they share with process() is the
 * entry, its DAO and the owner set when a map was used.
 */
public abstract class EntryProcessor
                                         implements Runnable {

   /**
    * Status code given to rejectManual by every rejection that has no code of its own; only the
    * ScanNaoHabilitadoException path passes a code taken from the exception.
    */
   private static final String DEFAULT_CODE_ERROR = "999";

   /**
    * Pasta de padroes de layout.
    */
   protected static final String PATH_MAPS = "templates/telnolia";

   /**
    * Single class-wide logger, also used by the static helpers below.
    */
   private static Logger logger = Logger.getLogger(EntryProcessor.class);

   /**
    * DAO responsavel por atualizar a fila de entrada.
    */
   protected EntryDAO entryDAO;

   /**
    * Entrada na fila Single (Origem dos dados a serem processados).
    */
   protected final Entry entry;

   /**
    * Referencia para o emitente dono da mensagem. Atributo sera preenchido caso
    * a mensagem tenha sido transformada por um Mapa, e preciamos localizar o
    * emitente da mensagem pelo CNPJ do Processador da mesma.
    */
   private Emitente owner;

   /**
    * Indica se a mensagem original foi tranformada antes de ser processada.
    */
   protected boolean usingMap = false;

   /**
    * Takes the entry DAO from the global AbstractDAOFactory, so that factory must be configured
    * before any processor is built.
    */
   public EntryProcessor(Entry entry) {
      this.entry = entry;
      this.entryDAO = AbstractDAOFactory.getFactory().getEntryDAO();
   }

   /**
    * Lets the caller supply the DAO instead of the global factory lookup; every status update in
    * this class goes through it.
    */
   public EntryProcessor(Entry entry, EntryDAO entryDAO) {
      this.entry = entry;
      this.entryDAO = entryDAO;
   }

   /**
    * Obtêm o {@link TypeFactory} responsavel pelo parse gerado a partir do tipo
    * de layout de entrada.
    */
   protected abstract TypeFactory getTypeFactory();

   /**
    * Efetua a leitura do arquivo ou de um pacote de dados.
    *
    * @throws PersistenceEventoException caso ocorra alguma falha.
    */
   public abstract void read() throws PersistenceEventoException;

   /**
    * Realiza o processamento do fluxo ou arquivo a ser lido, de acordo com o
    * layout de lote definido para a queue.
    *
    *
    * @param typeFactory de parse da mensagem.
    * @param dados mensagem.
    * @param observacao do documento a ser enviado.
    * @param validatorException erros no identificador do tomador.
    */
   protected void process(TypeFactory typeFactory,
                          Document dados,
                          Document dadosExtendidos,
                          String observacao,
                          IdentificationValidatorException validatorException,
                          boolean usingMap)
                                           throws SQLException,
                                           SAXException,
                                           IOException,
                                           ParserConfigurationException {

      // Outer guard: any exception not handled by the inner blocks, including those raised before
      // the emitente is known, ends in rejectToSource with the exception text and its first stack
      // frame.
      try {

         /* Populando dados do processamento. */
         entry.setProcessingDate(new Date());
         // The entry is flagged as in processing, with no message, before parsing starts; later
         // steps replace this with processed or error.
         entryDAO.updateStatus(entry, QueueStatus.MSG_STATUS_IN_PROCESSING, null);

         /* Setando o appMsgId no typeFactory. */
         typeFactory.setAppMsgId(entry.getAppMsgId());

         /* Selecionando entrada de acordo com o documento em arvore. */
         if (!usingMap) {
            // init returns two documents: index 0 replaces dados and index 1 replaces
            // dadosExtendidos. It runs only when the usingMap parameter, not the field of the same
            // name, is false.
            Document ret[] = typeFactory.init(dados, dadosExtendidos);
            dados = ret[0];
            dadosExtendidos = ret[1];
         }

         /*
          * Identificando o emitente atraves dos dados cadastrais e tributarios
          * no XML.
          */
         Emitente emitente = typeFactory.getEmitente(dados, dadosExtendidos);
         // Key, series and range are read from the documents as they stand after init; the
         // rejections, the billing call and the log calls below all reuse them.
         String chave = typeFactory.getChave(dados, dadosExtendidos);
         String serie = typeFactory.getSerie(dados, dadosExtendidos);
         Long nIni = typeFactory.getNNFIni(dados, dadosExtendidos);
         Long nFin = typeFactory.getNNFFin(dados, dadosExtendidos);

         // Missing numbers become 0 because rejectManual takes primitive longs, and unboxing a
         // null Long there would throw NullPointerException.
         if (nIni == null) {
            nIni = new Long(0);
         }
         if (nFin == null) {
            nFin = new Long(0);
         }

         // emitenteNulo has already notified and flagged the entry when it returns true, so
         // process only needs to stop.
         if (emitenteNulo(typeFactory, observacao, emitente, chave, nIni, nFin, serie)) {
            return;
         }

         boolean notificarEmitenteQuandoInativo;
         // An active emitente is billed here, before signing and validation, so the tracking
         // record exists even if the document is later rejected. An inactive emitente is rejected
         // only when its parameter asks for notification; otherwise it continues unbilled.
         if (emitente.isAtivo()) {
            billing(emitente, chave, nIni, serie, getEntry().getLogin());
         } else {
            notificarEmitenteQuandoInativo = emitente.getParametro().isNotificarEmitenteQuandoInativo();

            if (notificarEmitenteQuandoInativo) {
               // In the format string, %1s is %s with a minimum width of one, so the emitente and
               // key print in full.
               String mensagem = String.format("O emitente '%1s' est\u00e1 inativo. O documento '%2s' n\u00e3o pode ser enviado para a prefeitura!", emitente.toString(), chave);
               logger.info(mensagem);
               rejectManual(typeFactory, emitente.getParametro(), DEFAULT_CODE_ERROR, mensagem, chave, serie, nIni, nFin);
               return;
            }
         }

         // emitenteSemLicenca already writes its own error to the entry; the rejectManual call
         // below ends with another status update, so the entry keeps this longer message.
         if (emitenteSemLicenca(typeFactory, emitente, chave, nIni, nFin, serie)) {
            String mensagem = String.format("O emitente '%1s' est\u00e1 com a licen\u00e7a inconsistente. Regularize a licen\u00e7a para iniciar a emiss\u00e3o e reenvie ou reprocesse o documento.", emitente.toString());
            logger.info(mensagem);
            rejectManual(typeFactory, emitente.getParametro(), DEFAULT_CODE_ERROR, mensagem, chave, serie, nIni, nFin);
            return;
         }

         // A missing integration parameter stops processing for every product except EDOC; under
         // EDOC the flow goes on with a null parameter.
         if ((emitente.getParametro() == null) && (!Produto.getActiveProduct().equals(Produto.EDOC))) {
            StringBuilder erro;
            erro = new StringBuilder();
            erro.append("Parametro de Integração não localizado para o Emitente: ");
            erro.append(emitente.getCodigo()).append("-").append(emitente.getRazaoSocial());
            erro.append(" . Documento: ").append(chave).append(" não será processado!");
            
            SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_CADASTRO_PARAMETRO_INTEGRACAO, erro.toString(), observacao, "Cadastre o parâmetro de integração do Emitente!");
            logger.error(erro.toString());
            rejectToSource(erro.toString());
            return;
         }

         // -----------------------------------------------------------------------
         // Adiciona escape line ao fim de cada tag ao formatar
         typeFactory.adicionarQuebraLinha(emitente, dados, dadosExtendidos);
         // -----------------------------------------------------------------------

         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         // baos receives the signed bytes and is later measured for the size limit; for
         // EntradaDocumentoTypeFactory nothing is written, so its length stays 0 and the size
         // check never triggers.
         BufferedOutputStream buff = new BufferedOutputStream(baos);

         // -----------------------------------------------------------------------
         // Sign document
         if (!(typeFactory instanceof EntradaDocumentoTypeFactory)) {

            // Remove assinaturas existentes antes de assinar novamente
            NodeList signatures = dados.getElementsByTagName("Signature");
            // getElementsByTagName returns a live NodeList, so removal runs from the end. Going
            // forward over two signatures would remove item 0, shrink the list to one and stop
            // with the second one still there.
            if ((signatures != null) && signatures.getLength() > 0) {
               for (int i = signatures.getLength() - 1; i >= 0; i--) {
                  signatures.item(i).getParentNode().removeChild(signatures.item(i));
               }
            }

            // Gives the signer access to the resolved emitente; this works because emitente is
            // never reassigned after lookup.
            IEmitenteProvider provider = new IEmitenteProvider() {

                @Override
               public Emitente getEmitente() {
                  return emitente;
               }
            };

            // A signing failure is recorded through rejectManual with a certificate message, and
            // the method then goes on to close the stream and parse whatever reached baos.
            try {
               typeFactory.singn(dados, provider, buff);
            } catch (Exception e) {
               logger.error(e.getMessage(), e);
               rejectManual(typeFactory, emitente.getParametro(), DEFAULT_CODE_ERROR, String.format("Emitente sem Certificado Digital associado!"), chave, serie, nIni, nFin);
            }
            // Closing flushes the buffered stream into baos; baos.toByteArray() could otherwise
            // miss the last buffered bytes.
            buff.close();

            // Re-parsing gives validation and persistence a fresh DOM built from the signed bytes
            // rather than the pre-signature tree.
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            try {
               dados = newDocumentBuilderFactory()
                        .newDocumentBuilder()
                        .parse(bais);
            } catch (SAXParseException e) {
               logger.error(e.getMessage(), e);
               String xml = new String(baos.toByteArray());
               bais = new ByteArrayInputStream(xml.getBytes("UTF-8"));
               dados
                        =
                        newDocumentBuilderFactory()
                                 .newDocumentBuilder()
                                 .parse(bais);
            }

         }

         // -----------------------------------------------------------------------

         // -----------------------------------------------------------------------
         // Validate document
         try {
            // validate appends its messages to error. Pipes in the text are replaced, so "a|b"
            // becomes "a [pipe] b" in the stored reason.
            boolean erroXSD = false;
            String motivo = null;
            StringBuffer error = new StringBuffer();

            if (!typeFactory.validate(emitente.getParametro(), dados, error)) {
               motivo = error.toString();
               motivo = motivo.replaceAll("\\|", " [pipe] ");
               erroXSD = true;
            }

            // The limit is 450000 bytes of signed output and applies only to DocumentoTypeFactory;
            // it is checked after validation and rejects even an XSD-valid document.
            if ((baos.toByteArray().length >= 450000) && (typeFactory instanceof DocumentoTypeFactory)) {
               logger.error(String.format("Documento com tamanho superior a 500Kb %1s", chave));
               rejectManual(typeFactory, emitente.getParametro(), DEFAULT_CODE_ERROR, "Documento com tamanho superior a 500Kb", chave, serie, nIni, nFin);
               return;
            }

            // Only NaoPersisteErroXSDTypeFactory rejects on an XSD failure; other factories go on
            // to persist with erroXSD and motivo, leaving persist to record the error.
            if (erroXSD && (typeFactory instanceof NaoPersisteErroXSDTypeFactory)) {
               rejectManual(typeFactory, emitente.getParametro(), DEFAULT_CODE_ERROR, motivo, chave, serie, nIni, nFin);
               return;
            }
            // -----------------------------------------------------------------------

            // -----------------------------------------------------------------------
            // Persist
            if (validatorException == null) {
               // The queue passed to persist comes from the appMsgId prefix and can be null; see
               // getFila.
               typeFactory.persist(emitente, dados, dadosExtendidos, getFila(), erroXSD, motivo);

               /*
                * Logando situacao do arquivo, no caso referente a existencia de
                * observacoes.
                */
               if ((typeFactory instanceof DocumentoTypeFactory) && (observacao != null) && !"".equals(observacao)) {
                  AbstractDAOFactory.getFactory().getHistoricoDAO().log(chave,
                            emitente,
                            observacao,
                            HistoricoStatus.SUCESSO);
               }

               // Document key and emitente CNPJ are set on the entry before the update, so they
               // are present when the processed status is written.
               entry.setDocIdentifier(chave);
               entry.setOwnerIdentifier(String.valueOf(emitente.getCnpj()));
               entryDAO.updateStatus(entry, QueueStatus.MSG_STATUS_PROCESSED, null);

            } else {
               logger.error("Identificador do tomador invalido", validatorException);
               rejectManual(typeFactory, emitente.getParametro(), DEFAULT_CODE_ERROR, "Identificador do tomador invalido", chave, serie, nIni, nFin);
            }
            // -----------------------------------------------------------------------
         } catch (ScanNaoHabilitadoException e) {

            // This is the only handler that uses the exception's own code as the rejection status.
            logger.error(e.getMessage() + " " + chave, e);
            rejectManual(typeFactory, emitente.getParametro(), String.valueOf(e.getCodigo()), e.getMessage(), chave, serie, nIni, nFin);

         } catch (DocumentoAutorizadoException e) {

            String status = "autorizado";
            // The status word comes from the exception message: one containing "cancelado" gives
            // "Documento já existe e cancelado, ...", and any other gives "autorizado".
            if ((e.getMessage() != null) && e.getMessage().contains("cancelado")) {
               status = "cancelado";
            }

            // The status word is concatenated into the format string, while the key fills the %1s
            // placeholder.
            logger.error(String.format("Documento j\u00e1 existe e " + status + ",nao pode ser reimportado %1s", chave), e);
            rejectManual(typeFactory, emitente.getParametro(), DEFAULT_CODE_ERROR, String.format("Documento j\u00e1 existe e "
                     + status
                     + ", nao pode ser reimportado %1s", chave), chave, serie, nIni, nFin);

         } catch (DocumentoEmProcessamentoException e) {

            logger.error(String.format("Documento j\u00e1 est\u00e1 em processamento, nao pode ser reprocessado %1s", chave), e);
            rejectManual(typeFactory, emitente.getParametro(), DEFAULT_CODE_ERROR, String.format("Documento j\u00e1 est\u00e1 em processamento, nao pode ser reprocessado %1s", chave), chave, serie, nIni,
                     nFin);

         } catch (PersistenceEventoException e) {

            // Persistence failures, like the generic catch below, only flag the entry; no return
            // document is produced for them.
            logger.error(e.getMessage() + " " + chave, e);
            rejectToSource(e.getMessage() + " " + chave);
         } catch (CancelamentoNaoHabilitadoException ce) {

            logger.error("Opção de cancelamento desabilitado para esta prefeitura. Para cancelar, acesse o portal da prefeitura.", ce);
            rejectManual(typeFactory, emitente.getParametro(), DEFAULT_CODE_ERROR, "Opção de cancelamento desabilitado para esta prefeitura. Para cancelar, acesse o portal da prefeitura.", chave, serie,
                     nIni,
                     nFin);

         } catch (DocumentoNaoEncontradoException e) {
            logger.error(e.getMessage(), e);
            // For NFS-e cancellations, the missing document is reported using the number and key
            // read from the original RPS XML; other factories reject with the exception message.
            if (typeFactory instanceof CancelamentoNFSeTypeFactory) {
               processaRetornoDocumentoCancelamentoNaoEncontrado(typeFactory, emitente);
            } else {
               rejectManual(typeFactory, emitente.getParametro(), DEFAULT_CODE_ERROR, e.getMessage(), chave, serie, nIni, nFin);
            }
         } catch (Exception e) {

            logger.error(e.getMessage() + " " + chave, e);
            rejectToSource(e.getMessage() + " " + chave);
         }
      } catch (Exception e) {
         logger.error(e.getMessage(), e);
         rejectToSource(e + " : " + e.getStackTrace()[0].toString());
      }
   }

   /**
    * Returns true when no emitente was found, after notifying, logging and flagging the entry.
    * When an owner was set, a rejection is also emitted with the owner's parameter, and its final
    * status update overwrites the first message.
    */
   private boolean emitenteNulo(TypeFactory typeFactory,
                               String observacao,
                               Emitente emitente,
                               String chave,
                               Long nIni,
                               Long nFin,
                               String serie)
                                            throws ParserConfigurationException {
      boolean nulo;

      if (emitente == null) {
         StringBuilder erro;
         erro = new StringBuilder();
         erro.append("Emitente não localizado para a chave: ");
         // A null, empty or blank key is replaced in the message by a fixed explanatory text.
         if (StringUtils.isNotBlank(chave)) {
            erro.append(chave);
         } else {
            erro.append("A chave não foi gerada por problemas no arquivo!");
         }
         SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_CADASTRO_EMITENTE, erro.toString(), observacao, "O CNPJ e IM da tag L do arquivo de integração devem corresponder à um cadastro de emitente do sistema. Por favor, efetue os devidos ajustes.");
         logger.error(erro.toString());
         rejectToSource(erro.toString());

         if (owner != null) {
            logger.error("Incrição Municipal inválida");
            rejectManual(typeFactory, owner.getParametro(), DEFAULT_CODE_ERROR, "Inscrição Municipal inválida", chave, serie, nIni, nFin);
         }

         nulo = true;
      } else {
         nulo = false;
      }
      return nulo;
   }

   private boolean emitenteSemLicenca(TypeFactory typeFactory,
                                      Emitente emitente,
                                      String chave,
                                      Long nIni,
                                      Long nFin,
                                      String serie)
                                                    throws ParserConfigurationException {
      boolean semLicenca;
      // The license check is delegated to the LicencaManager singleton; a failure flags the entry
      // and returns true, and process then adds its own rejection.
      if (!LicencaManager.getInstance().validarServer(emitente)) {
         String emitenteSemLicenca = String.format("Emitente %1s com licença inconsistente. Não serão montados lotes para este emitente.", emitente.getRazaoSocial());
         logger.error(emitenteSemLicenca);
         rejectToSource(emitenteSemLicenca);

         semLicenca = true;
      } else {
         semLicenca = false;
      }
      return semLicenca;
   }

   private void billing(Emitente emitente, String chave, Long nIni, String serie, String login) {
      // The tracking record takes the entry type and login from the queue entry together with the
      // document identifiers.
      Integer type = this.getEntry().getType();
      TrackingService trackingService = new TrackingService();
      trackingService.addTracking(emitente, chave, serie, nIni, type, login);
   }

   private void processaRetornoDocumentoCancelamentoNaoEncontrado(TypeFactory typeFactory, Emitente emitente) {
      // The G2KA cancellation factory singleton is used only to read the NFS-e number and key from
      // the RPS bytes held by the original factory; the rejection itself still goes through the
      // original factory.
      CancelamentoNFSeG2KATypeFactory typeFactoryCancelamento = CancelamentoNFSeG2KATypeFactory.getInstance();
      ByteArrayInputStream bais = new ByteArrayInputStream(typeFactory.getXmlRps());
      try {
         DocumentBuilderFactory documentFactory = newDocumentBuilderFactory();
         DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
         Document document = documentBuilder.parse(bais);
         Long nIni = typeFactoryCancelamento.getNNFIni(document);
         // A single document is reported, so the final number equals the initial one; the series
         // is sent as an empty string.
         Long nFin = nIni;
         String chave = typeFactoryCancelamento.getChave(document);
         logger.error(String.format("Documento NFS-e de numero %1s, nao pode ser encontrado", nIni));
         rejectManual(typeFactory, emitente.getParametro(), DEFAULT_CODE_ERROR, String.format("Documento NFS-e de numero %1s, nao pode ser encontrado", nIni), chave, "", nIni, nFin);
      } catch (Exception e) {
         // Any parse or rejection failure is wrapped unchecked; raised from a catch block in
         // process, it reaches the outer handler and ends in rejectToSource.
         throw new RuntimeException(e);
      }
   }

   public Fila getFila() {
      try {
         // The queue code is the appMsgId text before the first '-': "12-abc" gives queue 12,
         // while "abc-1", "-5", null or empty give null.
         if (!StringUtils.isNotEmpty(entry.getAppMsgId())) {
            return null;
         }
         String codfila = entry.getAppMsgId().split("-")[0];
         if (!NumberUtils.isDigits(codfila)) {
            return null;
         }
         // A digit string beyond int range makes Integer.valueOf throw NumberFormatException,
         // which this method does not catch; only SQLException is turned into null.
         return AbstractDAOFactory.getFactory().getFilaDAO().getFila(Integer.valueOf(codfila));
      } catch (SQLException e) {
         logger.error(e);
         return null;
      }
   }

   protected void rejectManual(TypeFactory typeFactory,
                               ParametroEmitente parametro,
                               String status,
                               String motivo,
                               String chave,
                               String serie,
                               long nfeInicial,
                               long nfeFinal)
                                             throws ParserConfigurationException {
      // The branches are tried in order, so a factory matching several types takes the first one.
      // Every branch except the final log-only one dereferences parametro, and all branches end
      // with the entry flagged as in error.
      if (typeFactory instanceof CancelamentoTypeFactory) {
         Cancelamento<?> cancelamento = ((CancelamentoTypeFactory) typeFactory).newInstance();
         cancelamento.setChave(chave);
         cancelamento.setDataRecebimento(new Date());
         cancelamento.setEmitente(parametro.getEmitente());
         cancelamento.setMotivo(motivo);
         cancelamento.setSerie(serie);
         cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_COM_ERRO);
         cancelamento.setStatusSefaz(status);
         cancelamento.setTipoAmbiente(parametro.getTipoAmbiente().getCode());
         cancelamento.setFila(this.getFila());
         // The UF is stored as an Integer built from the byte value of the emitente's UF.
         cancelamento.setUf(new Integer(parametro.getEmitente().getUf().byteValue()));

         // The return XML is generated before the document is attached, serialized by
         // extractDocument and turned into bytes with the platform default charset.
         byte[] retorno = extractDocument(((CancelamentoTypeFactory) typeFactory).geraDocumentoRetorno(cancelamento)).getBytes();

         NFSe nfse = null;
         // A placeholder NFS-e is attached when the cancellation has no document. A stored
         // document found by key then replaces it; lookup errors are logged and the placeholder
         // stays.
         if (cancelamento.getDocumento() == null) {
            nfse = createNFSeFromScratch(parametro.getEmitente(), chave, serie, nfeInicial, motivo);
            nfse.setNumeroNFSe(nfeInicial);
            cancelamento.setDocumento(nfse);
         }

         if ((chave != null) && !chave.isEmpty()) {
            try {
               IDocumento doc = AbstractDAOFactory
                        .getFactory()
                        .getDocumentoDAO()
                        .getDocumento(chave,
                                 parametro.getEmitente());
               if (doc != null) {
                  cancelamento.setDocumento(doc);
               }
            } catch (SQLException e) {
               logger.error("Erro ao buscar documento para associar ao cancelamento! " + chave, e);
            }
         }

         cancelamento.setXmlRetorno(retorno);
         // run() is called directly, so return handling finishes on this thread before the entry
         // status is updated below.
         RetornoFactory.getRetornoCancelamento(cancelamento).run();

      } else if (typeFactory instanceof DocumentoTypeFactory) {

         if (typeFactory instanceof NFSeTypeFactory) {
            rejeitarNFSe(typeFactory, parametro, chave, nfeInicial, serie, motivo, status);
         } else {
            // Non-NFS-e documents get a new instance marked ERRO_GERACAO that carries the reason,
            // number, series, queue and key; String.valueOf turns a null status into the text
            // "null".
            IDocumento documento = ((DocumentoTypeFactory) typeFactory).newInstance();
            documento.setMotivo(motivo);
            documento.setNumeroDocumento(nfeInicial);
            documento.setSerie(serie);
            documento.setStatus(DocumentoStatus.ERRO_GERACAO);
            documento.setStatusSefaz(String.valueOf(status));
            documento.setDataRecebimento(new Date());
            documento.setFila(this.getFila());
            documento.setEmitente(parametro.getEmitente());
            documento.setChave(chave);

            byte[] retorno = extractDocument(((DocumentoTypeFactory) typeFactory).geraDocumentoRetorno(documento)).getBytes();
            documento.setDadosRetorno(retorno);

            RetornoFactory.getRetornoDocumento(documento, false).run();
         }
      } else if (typeFactory instanceof NoOperationCancelamentoTypeFactory) {
         // Mirrors the cancellation branch above; the cast to Cancelamento<NFSe> is unchecked and
         // is only needed for the geraDocumentoRetorno call.
         Cancelamento<?> cancelamento = ((NoOperationCancelamentoTypeFactory) typeFactory).newInstance();
         cancelamento.setChave(chave);
         cancelamento.setDataRecebimento(new Date());
         cancelamento.setEmitente(parametro.getEmitente());
         cancelamento.setMotivo(motivo);
         cancelamento.setSerie(serie);
         cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_COM_ERRO);
         cancelamento.setStatusSefaz(status);
         cancelamento.setTipoAmbiente(parametro.getTipoAmbiente().getCode());
         cancelamento.setFila(this.getFila());
         cancelamento.setUf(new Integer(parametro.getEmitente().getUf().byteValue()));

         byte[] retorno = extractDocument(((NoOperationCancelamentoTypeFactory) typeFactory).geraDocumentoRetorno((Cancelamento<NFSe>) cancelamento)).getBytes();

         NFSe nfse = null;
         if (cancelamento.getDocumento() == null) {
            nfse = createNFSeFromScratch(parametro.getEmitente(), chave, serie, nfeInicial, motivo);
            nfse.setNumeroNFSe(nfeInicial);
            cancelamento.setDocumento(nfse);
         }

         if ((chave != null) && !chave.isEmpty()) {
            try {
               IDocumento doc = AbstractDAOFactory
                        .getFactory()
                        .getDocumentoDAO()
                        .getDocumento(chave,
                                 parametro.getEmitente());
               if (doc != null) {
                  cancelamento.setDocumento(doc);
               }
            } catch (SQLException e) {
               logger.error("Erro ao buscar documento para associar ao cancelamento! " + chave, e);
            }
         }

         cancelamento.setXmlRetorno(retorno);
         RetornoFactory.getRetornoCancelamento(cancelamento).run();
      } else {
         logger.error("Impossível efetuar retorno do documento");
      }

      // The rejection reason becomes the entry's error message whatever branch ran, including the
      // one that only logged.
      entryDAO.updateStatus(entry, QueueStatus.MSG_STATUS_ERROR, motivo);
   }

   /**
    * First looks up the NFS-e by emitente code, RPS number and series, taking the first match. It
    * then falls back to emitente and RPS number alone. If still nothing is found, it builds a
    * fresh REJEITADA record without return bytes; a found record is updated to ERRO_GERACAO with a
    * generated return XML.
    */
   private void rejeitarNFSe(TypeFactory typeFactory,
                             ParametroEmitente parametro,
                             String chave,
                             long nfeInicial,
                             String serie,
                             String motivo,
                             String status) {
      NFSe nfse;
      NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
      NFSeDAO nfeDAO = factory.getDocumentoDAO();
      nfse = null;
      List<NFSe> notas = nfeDAO.getDocumento(Integer.valueOf(parametro.getEmitente().getCodigo()), nfeInicial, serie);

      if ((notas != null) && !notas.isEmpty()) {
         nfse = notas.get(0);
      } else {
         logger.warn("Não foi possível localizar o documento com os parâmetros Emitente código "
                  + parametro.getEmitente().getCodigo()
                  + ", RPS "
                  + nfeInicial
                  + " e Série "
                  + serie
                  + ". Será feita a busca do documento através do Emitente e número de RPS.");
         try {
            nfse = nfeDAO.getDocumento(parametro.getEmitente(), Long.valueOf(nfeInicial));
         } catch (SQLException e) {
            logger.error("Erro ao buscar nfse associada ao documento enviado numero: " + nfeInicial, e);
         } catch (NoResultException e) {
            logger.info("Não foi possível localizar o documento "
                     + "com os parâmetros Emitente ["
                     + parametro.getEmitente()
                     + "] e RPS "
                     + nfeInicial);
            logger.error(e.getMessage() + ". Emitente [" + parametro.getEmitente() + "], RPS " + nfeInicial, e);
         }
      }
      if (nfse == null) {
         // The fresh record carries the default error code and environment but no return data, and
         // the status argument is not used on this path.
         nfse = createNFSeFromScratch(parametro.getEmitente(), chave, serie, nfeInicial, motivo);
         nfse.setStatus(DocumentoStatus.REJEITADA);
         nfse.setCodigoMensagemSefaz(DEFAULT_CODE_ERROR);
         nfse.setFila(this.getFila());
         nfse.setAmbiente(parametro.getTipoAmbiente().getCode());
      } else {
         nfse.setMotivo(motivo);
         nfse.setNumeroDocumento(nfeInicial);
         nfse.setStatus(DocumentoStatus.ERRO_GERACAO);
         nfse.setStatusSefaz(String.valueOf(status));
         nfse.setDataRecebimento(new Date());
         nfse.setFila(this.getFila());

         nfse.setChave(chave);
         byte[] retorno = null;
         try {
            // The cast holds because rejeitarNFSe is called only from the DocumentoTypeFactory
            // branch of rejectManual; if generation fails, retorno stays null and is stored as
            // null.
            retorno = extractDocument(((DocumentoTypeFactory) typeFactory).geraDocumentoRetorno(nfse)).getBytes();
         } catch (ParserConfigurationException e) {
            logger.error("Erro ao extrair nfse da base de dados", e);
         }
         nfse.setDadosRetorno(retorno);
      }

      RetornoFactory.getRetornoDocumento(nfse, false, false, true).run();
   }

   /**
    * Builds an unsaved NFSeTO in memory; a null series becomes "", and the reason fills both the
    * Sefaz message and the motive.
    */
   private NFSeTO createNFSeFromScratch(Emitente emitente,
                                        String chave,
                                        String serie,
                                        long numeroRps,
                                        String motivo) {
      NFSeTO nfse = new NFSeTO();
      nfse.setEmitente(emitente);
      String serieAux = serie;
      if (serieAux == null) {
         serieAux = "";
      }
      nfse.setChave(chave);
      nfse.setSerie(serieAux);
      nfse.setNumeroDocumento(numeroRps);
      nfse.setMensagemSefaz(motivo);
      nfse.setMotivo(motivo);
      return nfse;
   }

   /**
    * Runs the same init, emitente, signing and validation steps as process, without billing,
    * persistence or entry updates. It returns a message: emitente missing, oversize, the XSD
    * reason, or "" when valid. Unlike process, init always runs, signing errors propagate and
    * there is no UTF-8 re-parse.
    */
   public static String validateDocument(TypeFactory typeFactory, Document dados, Document dadosExtendidos) throws Exception {

      Document[] ret = typeFactory.init(dados, dadosExtendidos);
      dados = ret[0];
      dadosExtendidos = ret[1];

      Emitente emitente = typeFactory.getEmitente(dados, dadosExtendidos);

      if (emitente == null) {
         return "O Emitente informado não foi localizado !";
      }

      // -----------------------------------------------------------------------
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      BufferedOutputStream buff = new BufferedOutputStream(baos);

      // -----------------------------------------------------------------------
      // Sign document
      if (!(typeFactory instanceof EntradaDocumentoTypeFactory)) {

         NodeList signatures = dados.getElementsByTagName("Signature");
         if ((signatures != null) && signatures.getLength() > 0) {
            for (int i = signatures.getLength() - 1; i >= 0; i--) {
               signatures.item(i).getParentNode().removeChild(signatures.item(i));
            }
         }

         IEmitenteProvider provider = new IEmitenteProvider() {

             @Override
            public Emitente getEmitente() {
               return emitente;
            }
         };

         typeFactory.singn(dados, provider, buff);
         buff.close();

         ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
         dados = newDocumentBuilderFactory().newDocumentBuilder().parse(bais);
      }
      // -----------------------------------------------------------------------

      // -----------------------------------------------------------------------
      // Validate document
      boolean erroXSD = false;
      String motivo = null;
      StringBuffer error = new StringBuffer();

      if (!typeFactory.validate(emitente.getParametro(), dados, error)) {
         motivo = error.toString();
         motivo = motivo.replaceAll("\\|", " [pipe] ");
         erroXSD = true;
      }

      // The size check comes before the XSD result, so an oversized document reports the size
      // message even when it is also XSD-invalid.
      if ((baos.toByteArray().length >= 450000) && (typeFactory instanceof DocumentoTypeFactory)) {
         return String.format("O Documento possui tamanho superior a 500Kb !");
      }

      if (erroXSD) {
         return motivo;
      }

      return "";
   }

   // -------------------------------------------------------------------
   // [UTILS]
   // -------------------------------------------------------------------
   private static DocumentBuilderFactory newDocumentBuilderFactory() throws ParserConfigurationException {
      // Disables external general and parameter entities, external DTD loading, XInclude and
      // entity expansion; setFeature throws ParserConfigurationException if the parser does not
      // support one of these features.
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      factory.setXIncludeAware(false);
      factory.setExpandEntityReferences(false);
      return factory;
   }

   public static String extractDocument(Document document) {
      // Serializes the root element through the shared transformer, so the result depends on that
      // transformer's output settings.
      return extractElement(document.getDocumentElement());
   }

   public static String extractDocument(Document document, String charset) {
      return extractElement(document.getDocumentElement(), charset);
   }

   public static String extractElement(Element element) {

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DOMSource source = new DOMSource(element);
      StreamResult result = new StreamResult(baos);
      try {
         // JAXP Transformer instances are not thread-safe, so every use of the shared instance is
         // serialized on it.
         synchronized (TextToXmlTransformer.TRANSFORMER) {
            TextToXmlTransformer.TRANSFORMER.transform(source, result);
         }
      } catch (TransformerException e) {
         // On a transform error the failure is only logged, and whatever reached baos, possibly
         // nothing, is returned; the bytes are decoded with the platform default charset.
         logger.error(e);
      }

      return new String(baos.toByteArray());
   }

   /**
    * Builds a new transformer on every call with the requested output encoding and decodes with
    * the same charset, so bytes and text agree. An unknown charset name makes Charset.forName
    * throw.
    */
   public synchronized static String extractElement(Element element, String charset) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DOMSource source = new DOMSource(element);
      StreamResult result = new StreamResult(baos);
      try {
         Transformer transformer = TransformerFactory.newInstance().newTransformer();
         transformer.setOutputProperty(OutputKeys.ENCODING, charset);
         transformer.transform(source, result);
      } catch (TransformerException e) {
         logger.error(e);
      }
      return new String(baos.toByteArray(), Charset.forName(charset));
   }

   public static Document createDocument(String xml, String encoding) {
      Document doc = null;
      if (xml != null) {
         try {
            // Whitespace between tags is stripped before parsing, so "<a>\n  <b/>\n</a>" becomes
            // "<a><b/></a>"; whitespace-only text between elements is lost as well.
            xml = xml.replaceAll(">[\\s]*<", "><");
            ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes(encoding));
            doc = XMLUtils.parseNS(bais);
         } catch (Exception e) {
            // Any failure, including an unsupported encoding name, is logged with the XML and
            // yields null; a null input also yields null.
            logger.error(e.getMessage(), e);
            logger.error(String.format("[Xml: %s]", xml));
         }
      }
      return doc;
   }

   // -------------------------------------------------------------------
   // [MAPS]
   // -------------------------------------------------------------------

   /**
    * Obtem uma referencia pra o {@link FornecedorXsd} responsavel pela
    * transformacao da mensagem.
    *
    * @param normalDocument
    * @return a referencia do {@link FornecedorXsd}.
    */
   protected FornecedorXsd getFornecedorXsd(Document normalDocument) {

      FornecedorXsd fornecedorXsd = null;
      Integer codigoMunicipio;
      // Only the first Identificador element is read; if it is missing or blank, no provider is
      // looked up and null is returned.
      Node identificador = normalDocument.getElementsByTagName("Identificador").item(0);
      if ((identificador != null) && StringUtils.isNotBlank(identificador.getTextContent())) {

         // Non-numeric text makes parseInt throw NumberFormatException here. Leading zeros are
         // dropped, so "0123" becomes 123 and is not treated as a four-digit code.
         codigoMunicipio = Integer.parseInt(identificador.getTextContent());
         if ((codigoMunicipio != null) && (String.valueOf(codigoMunicipio).length() == 4)) {
            // A four-digit code is converted from SIAFI to IBGE numbering before lookup; for
            // example, 1234 is converted while 1234567 is used as is.
            codigoMunicipio = Util.deParaCodigoCidades(codigoMunicipio, "SIAFI", "IBGE");
         }

         fornecedorXsd = ConfiguracoesFornecedorXSD.retornarFornecedorXsd(codigoMunicipio);
      }
      /*
       * Obtendo informacoes do fornecedor_xsd, para unica verificacao do xslMap.
       */
      return fornecedorXsd;

   }

   /**
    * Applies the provider's XSL map to the message with empty parameters and returns the
    * transformed bytes; fornecedorXsd must be non-null, since its map is read directly.
    */
   protected byte[] transformUsingXslMap(byte[] msg, FornecedorXsd fornecedorXsd) throws Exception, IOException, TransformerException {

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ByteArrayInputStream bis = new ByteArrayInputStream(msg);

      XSLProcessor xslProcessor = new XSLProcessor();
      Properties props = new Properties();

      InputStream source = new ByteArrayInputStream(fornecedorXsd.getXslmap());

      xslProcessor.XSL(bis, source, baos, props);
      msg = baos.toByteArray();
      return (msg);
   }

   protected Entry getEntry() {
      return entry;
   }

   /**
    * Only flags the entry as in error with the given message; unlike rejectManual, no return
    * document is sent.
    */
   protected void rejectToSource(String errorMessage) {
      entryDAO.updateStatus(getEntry(), QueueStatus.MSG_STATUS_ERROR, errorMessage);
   }

   /**
    * The owner is read only by emitenteNulo, which uses its parameter to emit a rejection when the
    * emitente cannot be resolved.
    */
   public Emitente getOwner() {
      return owner;
   }

   public void setOwner(Emitente owner) {
      this.owner = owner;
   }

   protected void reenviaParaFilaDeEntrada(byte[] xml, QueueMessageType type) throws IOException, SQLException {
      // The current entry is marked processed before the new one is created, so if createEntry
      // fails, the original still shows as processed.
      getEntry().setProcessingDate(new Date());
      entryDAO.updateStatus(getEntry(),
               QueueStatus.MSG_STATUS_PROCESSED,
               "Reenviada para fila de entrada no leaiute XML.");
      FilaScanner scanner = new XMLFileFilaScanner(getFila());
      // Empty nodes are removed before the XML is queued again through a scanner bound to this
      // entry's queue, which may be null when getFila finds none.
      byte[] cleanXml = XMLParser.nodeToByteArray(XMLParser.removeEmptyNodes(XMLParser.parseByteArray(xml)));
      entryDAO.createEntry(cleanXml, scanner, type);
   }
}
