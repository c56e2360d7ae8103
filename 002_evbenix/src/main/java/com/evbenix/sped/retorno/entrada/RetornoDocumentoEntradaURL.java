/*
 * Sends the status of an incoming document back to the issuer's ERP by filling a URL template with
 * document fields and calling that URL. retornar looks up the issuer's entry parameters by CNPJ
 * and product, goes on only for valid or accepted documents, expands the template with
 * getPathTexto and passes it to ERPUtil.connectEntrada with the configured HTTP method. Text that
 * can hold quotes goes through corrcoesXML, which escapes it for the database type that getBanco
 * picks. Once the call is attempted, the document's retry counter is reset or incremented and then
 * saved in a finally block.
 */
package com.evbenix.sped.retorno.entrada;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.status.DocumentoEntradaStatus;
import com.evbenix.sped.retorno.RetornoDocumentoEntrada;
import com.evbenix.sped.util.ERPUtil;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.log4j.Logger;

/**
 * Faz o envio do documento de entrada para o banco de dados do emitente
 * */
public class RetornoDocumentoEntradaURL extends RetornoDocumentoEntrada {

	private static Logger LOGGER = Logger.getLogger(RetornoDocumentoEntradaURL.class);
	
	
	public RetornoDocumentoEntradaURL(DocumentoEntrada documento) {
		super(documento);
	}

	/**
	 * The method exits early if the parameter lookup fails or if the status is anything other than
	 * VERIFICADO_VALIDO or ACEITO. Both exits happen before the try block, so the document is not
	 * saved in those cases.
	 */
	@Override
	protected void retornar() {
		
		DocumentoEntrada documento = getDocumentoEntrada();
		String productName = documento.getProduto();
		Emitente emi = documento.getEmitente();
		
		ParametroEmitenteEntradaDAO parametroEmitenteEntradaDao = AbstractDAOFactory.getFactory().
				getParametroEmitenteEntradaDAO();
		
		ParametroEmitenteEntrada parametro;
		
		try {
			parametro = parametroEmitenteEntradaDao.getParametroByCNPJ(emi.getCnpj(), productName);
		} catch (SQLException e1) {
			LOGGER.error("Erro ao buscar paramero de emitente de entrada para emitente: " 
					+ emi.getCnpj() + " para o produto: " + productName + "\r\n" + e1.getMessage(), e1);
			return;
		}
		
		String path = null;
		DocumentoEntradaStatus status = documento.getStatus();
		
		if(DocumentoEntradaStatus.VERIFICADO_VALIDO != status && 
				DocumentoEntradaStatus.ACEITO != status) {
			return;
		}
		
		// The URL template comes from the parameter record. Any failure from here on lands in the
		// catch blocks below, including a NumberFormatException from the {serie} parsing.
		path = parametro.getUrlNotaEntrada();
		
		try {
			path = getPathTexto(path, parametro);
			String retorno = ERPUtil.connectEntrada(path, parametro.getMetodoRequisicaoHttp());
			LOGGER.info("Retorno do ERP: " + retorno);	
			// A successful call clears the retry counter to null rather than setting it to zero.
			documento.setTentativasRetorno(null);
		} catch (MalformedURLException e) {
			LOGGER.error("URL mal formatada", e);
			// A null counter counts as zero, so the first failure stores 1. The finally block
			// saves this count before the RuntimeException leaves the method.
			documento.setTentativasRetorno((documento.getTentativasRetorno() == null ? 0 : documento.getTentativasRetorno()) + 1);
			throw new RuntimeException(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error("Impossível notificar retorno do documento para ERP", e);
			documento.setTentativasRetorno((documento.getTentativasRetorno() == null ? 0 : documento.getTentativasRetorno()) + 1);
			throw new RuntimeException(e.getMessage(), e);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			documento.setTentativasRetorno((documento.getTentativasRetorno() == null ? 0 : documento.getTentativasRetorno()) + 1);
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			try {
				// This save runs on success and on failure so the counter change is persisted. A
				// save error is only logged, so it does not replace the exception being rethrown.
				AbstractDAOFactory.getFactory().getDocumentoEntradaDAO().atualizar(documento);
			} catch (Exception e) {
				LOGGER.error("Erro atualizando quantidade de tentativas de envio de retorno para o documento de entrada: " + documento, e);
			}
		}
    }
	
	/**
	 * Maps the numeric bancoRetorno code to the name that trataApostrofoXML compares against: 1
	 * gives SQLServer, 2 Oracle, 3 Postgre and 4 MySQL. Null, 0 or any other value prints a notice
	 * and returns an empty string.
	 */
	public String getBanco(ParametroEmitenteEntrada parametro) {
		Integer bancoRetorno = parametro.getBancoRetorno();
		
		if (bancoRetorno == null || bancoRetorno == 0) {
			System.out.println("Nenhum banco localizado");
			return "";
		}
		
		if(bancoRetorno == 1){
			return "SQLServer";
		}else if (bancoRetorno == 2){
			return "Oracle";
		}else if(bancoRetorno == 3){
			return "Postgre";
		}else if(bancoRetorno == 4){
			return "MySQL";
		}else{
			System.out.println("Nenhum banco localizado");
			return "";
		}		
	
	}
	
	/**
	 * Escapes single quotes for the configured database. For MySQL, backslashes are doubled first
	 * so that the backslash added before each quote is not doubled again, and O'B becomes O\'B.
	 * Postgre gets the same escaping plus a leading prefix that ends the current literal,
	 * concatenates with || and opens an E'' escape-string literal. SQLServer and Oracle double the
	 * quote instead, so O'B becomes O''B. An unknown database returns the text unchanged.
	 */
	public String trataApostrofoXML(String xml, ParametroEmitenteEntrada parametro) {
		if(getBanco(parametro).equalsIgnoreCase("MySQL")){
		    return xml.replace("\\", "\\\\").replace("'", "\\'");
		}
		else if(getBanco(parametro).equalsIgnoreCase("Postgre")){
			xml = xml.replace("\\", "\\\\").replace("'", "\\'");
			xml = "' || E'"+xml;
			
		    return xml;
		}else if(getBanco(parametro).equalsIgnoreCase("SQLServer")){
		    return xml.replace("'", "''");
		}else if(getBanco(parametro).equalsIgnoreCase("Oracle")){
		    return xml.replace("'", "''");
		}else{
		    System.out.println("Nenhum banco localizado");
			return xml;
		}
	}
	
	/**
	 * This is the single point that getPathTexto uses to prepare motivo, nomeEmissor and the {XML}
	 * content. It applies only the quote escaping.
	 */
	public String corrcoesXML(String xml, ParametroEmitenteEntrada parametro) {
		return trataApostrofoXML(xml, parametro);
	}
	
	/**
	 * Expands each {name} placeholder in the template with a document value and returns the
	 * result. The placeholders are replaceAll patterns, so their braces are escaped, and $ and \
	 * in the replacement text are read as special. For that reason motivo and nomeEmissor go
	 * through Matcher.quoteReplacement, which keeps the backslashes added by corrcoesXML literal.
	 * String.valueOf turns a null value into the text null.
	 */
	public String getPathTexto(String path, ParametroEmitenteEntrada parametro) {

		DocumentoEntrada documento = getDocumentoEntrada();
		
		path = path.replaceAll("\\{cnpjEmissor\\}",			String.valueOf(documento.getCnpjEmissor()));
		path = path.replaceAll("\\{cnpjDestinatario\\}",	String.valueOf(documento.getEmitente().getCnpj()));	
		path = path.replaceAll("\\{cnpjTransportadora\\}",  String.valueOf(documento.getCnpjTransportadora()));
		path = path.replaceAll("\\{cnpjRemetente\\}",       String.valueOf(documento.getCnpjRemetente()));
		path = path.replaceAll("\\{cnpjEnvolvido\\}",       String.valueOf(documento.getCnpjEnvolvido()));
		path = path.replaceAll("\\{cnpjExpedidor\\}",       String.valueOf(documento.getCnpjExpedidor()));
		path = path.replaceAll("\\{cnpjRecebedor\\}",       String.valueOf(documento.getCnpjRecebedor()));
		path = path.replaceAll("\\{cnpjOutroTomador\\}",    String.valueOf(documento.getCnpjOutroTomador()));
		path = path.replaceAll("\\{dhRecebimento\\}",		String.valueOf(documento.getDataRecebimento()));
		// If the key holds any non-digit character, its first three characters are dropped. An
		// all-digit key is used as is, and a null key gives an empty value.
		path = path.replaceAll("\\{chDoc\\}",					
				documento.getChave() != null ? (!documento.getChave().replaceAll("\\d", "").trim().isEmpty() ? documento.getChave().substring(3) : documento.getChave()) : "");					
		// The series is characters 3 to 5 of the key, parsed as an integer, so leading zeros
		// vanish and 001 becomes 1. A null key gives an empty value, and non-digits in that range
		// make parseInt throw.
		path = path.replaceAll("\\{serie\\}",				String.valueOf(documento.getChave() != null ? Integer.parseInt(documento.getChave().substring(3).substring(0, 3)) : ""));
		path = path.replaceAll("\\{numeroDoc\\}",			String.valueOf(documento.getNumeroDocumento()));
		
		//sem data de emissao no documento, usa a data atual
		String dataRecebimento = documento.getDataEmissao() != null ? ERPUtil.formatDate(documento.getDataEmissao()) : ERPUtil.formatDate(new Date(System.currentTimeMillis()));
		
		path = path.replaceAll("\\{dataEmissao\\}",	dataRecebimento);			
		
		path = path.replaceAll("\\{numeroProtocolo\\}",			
				documento.getNumeroProtocolo() != null ? String.valueOf(documento.getNumeroProtocolo()) : "");
		
		path = path.replaceAll("\\{motivo\\}",				documento.getMotivo() != null ? Matcher.quoteReplacement(corrcoesXML(documento.getMotivo(), parametro)) : "");
		path = path.replaceAll("\\{tipoDoc\\}",				documento.getProduto());
		path = path.replaceAll("\\{status\\}",				String.valueOf(documento.getStatusSefaz()));
		
		//parametros para NFSe
		if(documento.getNumeroRps() != null && !documento.getNumeroRps().trim().isEmpty()) {
			// Each of the NFSe and company placeholders below is replaced only when its value is
			// present. Otherwise the placeholder text stays in the URL as written.
			path = path.replaceAll("\\{numeroRps\\}", documento.getNumeroRps()); 
		}
		
		if(documento.getSerieRps() != null && !documento.getSerieRps().trim().isEmpty()) {
			path = path.replaceAll("\\{serieRps\\}", documento.getSerieRps()); 
		}
		
		if(documento.getNomeEmissor() != null && !documento.getNomeEmissor().trim().isEmpty()) {
			path = path.replaceAll("\\{nomeEmissor\\}", Matcher.quoteReplacement(corrcoesXML(documento.getNomeEmissor(), parametro))); 
		}
		
		if(documento.getCnpjPrestador() != null) {
			path = path.replaceAll("\\{cnpjPrestador\\}", String.valueOf(documento.getCnpjPrestador())); 
		}		
		
		if(documento.getCnpjTomador() != null) {
			path = path.replaceAll("\\{cnpjTomador\\}", String.valueOf(documento.getCnpjTomador())); 
		}		
		
		if(documento.getCodigoMunicipioPrestador() != null) {
			path = path.replaceAll("\\{codigoMunicipioPrestador\\}", String.valueOf(documento.getCodigoMunicipioPrestador())); 
		}
		
		/*
		 parametros Motor NFe
		 {cnpjEmpresa}
		 {razaoSocialEmpresa}
		 {nomeFantasiaEmpresa}
		*/ 
		if(documento.getEmitente() != null && documento.getEmitente().getCnpj() != null) {
			path = path.replaceAll("\\{cnpjEmpresa\\}", String.valueOf(documento.getEmitente().getCnpj())); 
		}
		
		if(documento.getEmitente() != null && documento.getEmitente().getRazaoSocial() != null) {
			path = path.replaceAll("\\{razaoSocialEmpresa\\}", documento.getEmitente().getRazaoSocial()); 
		}
		
		if(documento.getEmitente() != null && documento.getEmitente().getFantasia() != null) {
			path = path.replaceAll("\\{nomeFantasiaEmpresa\\}", documento.getEmitente().getFantasia()); 
		}
		
		/*
		 * Disponibiliza o conteudo do arquivo na tag XML. Caso não seja um arquivo XML, vai ser exibido
		 * o conteudo identico do arquivo.
		*/
        if(path.contains("{XML}")) {
            
            // {XML} is replaced with String.replace, which is literal, so the file content needs
            // no quoteReplacement. For NFSe the content is built by
            // RetornoDocumentoEntradaXMLNFSe, and other products use the raw document bytes
            // decoded with the platform default charset.
            String contentXml = "";
            
            //Se for NFSe entra nesse IF 
            if(documento.getProduto().equalsIgnoreCase("NFSe")){
                
                RetornoDocumentoEntradaXMLNFSe retornoNFSe = new RetornoDocumentoEntradaXMLNFSe(documento);
                
                contentXml = new String(retornoNFSe.getContent());
            }
            else{
                contentXml = new String(documento.getData());
            }
            
            
            // Quotes in the content are escaped for the configured database before it is inserted.
            contentXml = corrcoesXML(contentXml,parametro);
            
	        path = path.replace("{XML}", contentXml);
	        
        }
        
        //Disponibiliza o conteudo do arquivo na tag TXT.
        if(path.contains("{TXT}")){
	        String txt = "";
	        // NFe text comes from the type factory's document exporter, which gets a context
	        // holding the issuer and the raw XML, plus the data after StringUtil.convertEntrada.
	        // Other products use RetornoDocumentoEntradaTexto.
	        if(documento.getProduto().equalsIgnoreCase("NFe")){
	        	Map<String, Object> contexto = new HashMap<String, Object>();
			    contexto.put("emitente", documento.getEmitente());
			    contexto.put("xml", documento.getData());
			
	        	byte[] data = documento.getData();
		        data = StringUtil.convertEntrada(new String(data)).getBytes();
	
	        	txt = AbstractTypeFactory.getFactory(contexto).getDocumentoFactory().export(data);
	        }else{
	        	RetornoDocumentoEntradaTexto retornoDoc = new RetornoDocumentoEntradaTexto(documento);
	        	txt = retornoDoc.getRetornoTexto();
	        }
	
	        // This replacement is literal and, unlike {XML}, the text is not passed through
	        // corrcoesXML.
	        path = path.replace("{TXT}", txt);
        }
        
        return path;
	}	
}
