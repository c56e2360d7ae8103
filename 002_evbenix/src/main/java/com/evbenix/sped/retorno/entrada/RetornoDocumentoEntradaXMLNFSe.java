/*
 * Converts an incoming NFSe XML to the Abrasf layout before it is sent or read. The constructor
 * and retornar both normalize the document bytes with XMLUtil.documentNormalizerNFSe, store them
 * in content, and pass them through getContentTransformado. That method picks a stylesheet from
 * the tags found in the text and applies it through convertXmlToAbrasf. getContent exposes the
 * converted bytes, which is how RetornoDocumentoEntradaURL fills its {XML} token, while retornar
 * rebuilds content and sends it as its parent does.
 */
package com.evbenix.sped.retorno.entrada;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.entrada.nfse.DsfNetAbrasfConverter;
import com.evbenix.sped.util.XMLUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.sql.SQLException;
import java.util.Enumeration;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Faz o envio do documento de entrada para o banco de dados do emitente em formato XML
 * 
 * */

public class RetornoDocumentoEntradaXMLNFSe extends RetornoDocumentoEntradaXML {

    private static final Logger logger = Logger.getLogger(RetornoDocumentoEntradaXMLNFSe.class);
    /**conteudo do xml*/
    private byte[] content;
    
    public RetornoDocumentoEntradaXMLNFSe(DocumentoEntrada documento) {
        super(documento);
        
        this.content = documento.getData();
        // Normalization has to come before conversion and must be stored in this.content first,
        // because getContentTransformado reads this.content rather than its argument.
        this.content = XMLUtil.documentNormalizerNFSe(content);
        String conteudo = new String(this.content);
        this.content = getContentTransformado(conteudo.getBytes()).getBytes();
    }

    /**
     * Repeats the constructor's conversion from the current document bytes, so content reflects
     * any change made since construction, then sends the result with the XML extension. A failed
     * parameter lookup is logged and rethrown.
     */
    @Override
    public void retornar() {

        DocumentoEntrada documento = getDocumentoEntrada();
        byte[] data = documento.getData();
        
        data = XMLUtil.documentNormalizerNFSe(data);
        // this.content must hold the normalized bytes before getContentTransformado runs, since
        // that method reads the field.
        this.content = data;

        this.content = getContentTransformado(this.content).getBytes();
        
        String productName = documento.getProduto();
        
        ParametroEmitenteEntradaDAO parametroEntradaDao	= AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();
        
        try {
            ParametroEmitenteEntrada parametro = parametroEntradaDao.getParametroByCNPJ(documento.getEmitente().getCnpj(), productName);
            IntegrationFactory.getFactory().sendEntrada(new String(this.content), parametro, documento.getChave(), IntegrationFactory.EXTENSAO_XML);
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
    }

    /**
     * monta o conteudo do documento convertendo-o para o padrao Abrasf
     * conforme o layout identificado pelas tags do documento
     * 
     * @param data
     * @return string
     * */
    private String getContentTransformado(byte[] data) {
        
        // The text is taken from this.content; the data argument only reaches
        // DsfNetAbrasfConverter as the original bytes.
        String strContent = new String(this.content);
        
        //veja se nao existe uma configuracao no arquivo de conf, caso exista e seja false
        //deixe ele retornar o conteudo sem conversao 
        if (ConfigCache.INSTANCE.getString("CONVERTER_RETORNO_ABRASF") != null) {
            
            // A setting of "false", trimmed and in any letter case, returns the normalized text
            // without conversion; an absent setting or any other value lets conversion run.
            if(ConfigCache.INSTANCE.getString("CONVERTER_RETORNO_ABRASF").trim().equalsIgnoreCase("FALSE")){
                return strContent;
            }            
        }    
        
        // verifica se é um DSF
        if (strContent.contains("<Nota>") && strContent.contains("<NumeroNota>")) {
            // DSF documents, which have <Nota> and <NumeroNota>, go through the DsfNetAbrasf
            // stylesheet and then DsfNetAbrasfConverter, which receives both the original data and
            // the transformed bytes. The checks run in order and the first match wins, so text
            // matching none comes back unchanged.
            strContent = new String(
                    this.convertXmlToAbrasf(strContent.getBytes(), "DsfNetAbrasf"));
           
            strContent = new String(
                    new DsfNetAbrasfConverter(data, strContent.getBytes()).getDocumentoConvertido());
            
        } // verifica se é um ISSNET
        else if (strContent.contains("<ChaveNFe>") && strContent.contains("<NumeroNFe>")) {
            // The ISSNET tag pair selects IssNetAbrasf.xsl.
            strContent = new String(this.convertXmlToAbrasf(strContent.getBytes(), "IssNetAbrasf"));
        }else if (strContent.contains("<ValoresNfse>") && strContent.contains("<DeclaracaoPrestacaoServico>")) {
            // The Abrasf 2 tag pair selects Abrasf2.xsl.
            strContent = new String(this.convertXmlToAbrasf(strContent.getBytes(), "Abrasf2"));
        }

        return strContent;
    }
    
    /**
     * transforma o XML de retorno de um Servico Web xml no padrao ABRASF de acordo com
     * a folha de estilo (xsl) informada 
     * @param bytes
     * @param nomeArquivoLayout (deve conter o nome do arquivo "Dsf" de "Dsf.xsl" e saber que o 
     * arquivo de transformacao está previamente em seu projeto em src/main/resources
     * @return byte[]
     */
    public byte[] convertXmlToAbrasf(byte[] bytes, String nomeArquivoLayout){
        Document xmlExtendido = null;
        
        //inicio o XML para retornar
        String xmlTransformado = new String(bytes);
		
		// Parsing throws on malformed input. Every exception, including a stylesheet that cannot
		// be read or compiled, is logged and rethrown as RuntimeException.
		try {
			
			// cria o builder de documento sem resolver entidades externas
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// These settings keep the parser from loading external general entities, parameter
			// entities and external DTDs while it reads the document.
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbFactory.setExpandEntityReferences(false);
			xmlExtendido = dbFactory.newDocumentBuilder().parse(
					new ByteArrayInputStream(bytes));
			
            // cria a fabrica de transformadores XML
            TransformerFactory tFactory = TransformerFactory.newInstance();
            
            //cria para o retorno
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            StreamResult result = new StreamResult(baos);
            
            //busca as folhas de estilo com o nome informado e usa a primeira encontrada
            Enumeration<URL> listUrls = ClassLoader.getSystemResources(
            		nomeArquivoLayout+".xsl");//nome da folha de estilo
            
            // When no stylesheet of that name is found through the system class loader, the
            // original bytes are returned unchanged; when several are found, only the first URL is
            // used.
            if(listUrls.hasMoreElements()){
            
            	URL url = listUrls.nextElement();
            
            	// The stylesheet stream feeds the transformer. The transform input is the string
            	// FilaScanner.extractDocument produces from the parsed DOM, not the original
            	// bytes.
            	InputStream stream = url.openStream();//inicio o stream
            	
            	//o transfromer é iniciado atrves do stream "previamete aberto"
                Transformer transformer = tFactory.newTransformer(new StreamSource(stream));
                
                //coloco o conteudo que ja cheguei 
                StringReader reader = new StringReader(FilaScanner.extractDocument(xmlExtendido));
                //converto para o padrao Abrasf e jogo no baos (Saida)
                transformer.transform(new StreamSource(reader), result);
                
                //atualizo a variavel de retorno
                xmlTransformado = new String(baos.toByteArray());
                
                stream.close();
            }
            // The output bytes use the platform default charset, as do the String conversions
            // throughout this class.
            return xmlTransformado.getBytes();
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the bytes converted in the constructor, or by the latest retornar call if one has
     * run.
     */
    public byte[] getContent() {
        return content;
    }    
}
