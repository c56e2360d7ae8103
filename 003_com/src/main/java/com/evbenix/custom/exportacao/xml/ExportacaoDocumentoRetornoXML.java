/*
 * Hands the document to a return handler whose class is named in configuration, then exports the
 * distribution XML of authorized documents. The constructor reads the handler class and two target
 * directories through Main.getProperty and keeps them in final fields. retornar runs the handler
 * synchronously first. It then starts a background thread that writes the same XML bytes to a flat
 * directory, a CNPJ/year/month tree, or both, depending on which directories are configured.
 */
package com.evbenix.custom.exportacao.xml;

import com.evbenix.sped.Main;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.retorno.RetornoDocumento;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ExportacaoDocumentoRetornoXML extends RetornoDocumento {

    private static final Logger LOGGER = Logger.getLogger(ExportacaoDocumentoRetornoXML.class);
    private final String retornoDir;
    private final String retornoDirDetalhado;
    /**
     * Stays null when CLASS_RET_EXP_DOC is absent or its class cannot be loaded; the constructor
     * only logs these cases.
     */
    private Class<? extends RetornoDocumento> retornoClass;
    private final boolean sendMail;

    public ExportacaoDocumentoRetornoXML(IDocumento documento, boolean sendMail) {
        // The flag is also kept in this class's own field because it is passed again to the
        // delegated handler's constructor.
        super(documento, null, sendMail);
        String className = Main.getProperty("CLASS_RET_EXP_DOC");
        retornoDir = Main.getProperty("DIR_RET_EXP_DOC");
        retornoDirDetalhado = Main.getProperty("DIR_RET_EXP_DOC_DETALHADO");
        if ((className != null) && (!className.isEmpty())) 
            try {
                // The cast is unchecked, so a configured class that is not a RetornoDocumento only
                // fails when retornar assigns the created instance.
                retornoClass = (Class<? extends RetornoDocumento>) Class.forName(className);
            } catch (ClassNotFoundException ex) {
                LOGGER.error(ex.getMessage());
            }
         else 
            LOGGER.error("A Propriedade CLASS_RET_EXP_DOC não foi encontrada no config.properties !");
        // A missing directory is only logged at debug level; the background thread then skips that
        // export.
        if ((retornoDir == null) || (retornoDir.isEmpty())) 
            LOGGER.debug("A Propriedade DIR_RET_EXP_DOC não foi encontrada no config.properties !");
        if ((this.retornoDirDetalhado == null) || (this.retornoDirDetalhado.isEmpty())) 
            LOGGER.debug("A Propriedade DIR_RET_EXP_DOC_DETALHADO não foi encontrada no config.properties !");
        this.sendMail = sendMail;
    }

    protected void retornar() {
        try {
            // The configured class needs a public (IDocumento, boolean) constructor. Any failure,
            // including a null class, is logged, and the XML export below still runs.
            RetornoDocumento retDoc = retornoClass.getConstructor(new Class[]{IDocumento.class, boolean.class}).newInstance(new Object[]{getDocumento(), Boolean.valueOf(sendMail)});
            retDoc.run();
        } catch (Exception ex) {
            LOGGER.error(ex.getMessage(), ex);
        }
        final IDocumento documento = getDocumento();
        // The status is read after the delegated handler has run, and only AUTORIZADA documents
        // are written.
        if ((documento != null) && (documento.getStatus() == DocumentoStatus.AUTORIZADA)) 
            new Thread(new Runnable() {
                public void run() {
                    try {
                        String chave = documento.getChave();
                        // The lowercased key names the file, so both exports use the same
                        // DOC_<key>.xml name.
                        chave = chave != null ? chave.toLowerCase() : "";
                        String docName = "DOC_" + chave + ".xml";
                        if ((retornoDir != null) && (!retornoDir.isEmpty())) {
                            File dir = new File(retornoDir);
                            // Missing parent directories are created before the stream is opened.
                            if (!dir.exists()) dir.mkdirs();
                            File file = new File(retornoDir + "/" + docName);
                            ExportacaoDocumentoRetornoXML.LOGGER.info("Exportando XML para o diretório: " + file.getAbsolutePath());
                            FileOutputStream fos = new FileOutputStream(file);
                            // The factory is chosen from these emitente, documento and
                            // filaImpressao entries, and then renders the document's distribution
                            // XML.
                            Map params = new HashMap();
                            params.put("emitente", documento.getEmitente());
                            params.put("documento", documento);
                            params.put("filaImpressao", documento.getFila());
                            fos.write(AbstractTypeFactory.getFactory(params).getDocumentoFactory().geraDocumentoDistribuicao(documento).getData());
                            fos.close();
                        }
                        // Unlike the flat directory, a whitespace-only path here counts as not
                        // configured.
                        if ((retornoDirDetalhado != null) && (!retornoDirDetalhado.trim().isEmpty())) {
                            // <dir>/<CNPJ com 14 dígitos>/<ano>/<mês com 2 dígitos>/
                            Emitente emitente = documento.getEmitente();
                            StringBuffer tmp = new StringBuffer();
                            tmp.append(retornoDirDetalhado).append("/");
                            // Left-pads the CNPJ to 14 digits, so a 10-digit CNPJ 1234567890
                            // becomes 00001234567890.
                            tmp.append("00000000000000".substring(0, 14 - String.valueOf(emitente.getCnpj()).length())).append(emitente.getCnpj()).append("/");
                            Calendar dataEmissao = Calendar.getInstance();
                            dataEmissao.setTime(documento.getDataEmissao());
                            // Calendar field 1 is YEAR and field 2 is MONTH, which counts from
                            // zero.
                            tmp.append(dataEmissao.get(1)).append("/");
                            String mes = (dataEmissao.get(2) + 1) + "";
                            // The month is zero-padded, so March gives MONTH 2, then "3", then
                            // "03".
                            tmp.append(mes.length() == 2 ? mes : new StringBuilder().append("0").append(mes).toString()).append("/");
                            File dir = new File(tmp.toString());
                            if (!dir.exists()) dir.mkdirs();
                            tmp.append(docName);
                            File file = new File(tmp.toString());
                            ExportacaoDocumentoRetornoXML.LOGGER.info("Exportando XML para o diretório: " + file.getAbsolutePath());
                            FileOutputStream fos = new FileOutputStream(file);
                            Map params = new HashMap<String, Object>();
                            params.put("emitente", documento.getEmitente());
                            params.put("documento", documento);
                            params.put("filaImpressao", documento.getFila());
                            fos.write(AbstractTypeFactory.getFactory(params).getDocumentoFactory().geraDocumentoDistribuicao(documento).getData());
                            fos.close();
                        }
                    } catch (FileNotFoundException ex) {
                        ExportacaoDocumentoRetornoXML.LOGGER.error(ex.getMessage(), ex);
                    } catch (IOException ex) {
                        ExportacaoDocumentoRetornoXML.LOGGER.error(ex.getMessage(), ex);
                    }
                }
            }).start();
    }
}
