package com.evbenix.sped.signature;

import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.OutputStream;

import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;

import org.w3c.dom.Document;

/**
 * Interface para operações de assinatura digital de documentos diversos.
 */
public interface DocumentSignature {

	/** The DOM XML signature factory the signers and the emitter's certificate use. */
	XMLSignatureFactory XML_FACTORY = XMLSignatureFactory.getInstance("DOM");

	KeyInfoFactory KIF = XML_FACTORY.getKeyInfoFactory();

	/**
	 * Efetua assinatura de um documento desconsiderando a raiz do seu Header XML
	 * 
	 * @param documento	Conteúdo XML do documento a ser assinado em formato String
	 * @param nfe Objeto Emitente que será utilizado na geração de assinatura
	 * @param tagAssinatura Nome da tag de identificação do elemento do documento que deve ser assinado
	 * @return Retorna o Document contendo a assinatura digital
	 * @throws SignatureException Exception utilizada para indicar erros de encoding de conteúdo gerado ou durante o processo de assinatura
	 */
	Document assinarDocumentoDeEnvio(String documento, IEmitenteProvider nfe, String tagAssinatura) throws SignatureException; 

	/**
	 * Efetua assinatura de um documento, convertendo-o para bytes e gravando-o em um buffer, em um segundo momento,
	 * o método assegura que o resultado será feito com o retorno do método getBytes() do DocumentElement
	 * 
	 * @param nfe Objeto Emitente que será utilizado na geração de assinatura
	 * @param docXML Objeto com a representação DOM do XML a ser assinado
	 * @param arquivoSaida Parâmetro do tipo OutputStream no conteúdo resultante da assinatura será escrito
	 * @param tagAssinatura Tag relacionada com a URI do arquivo (B para NFe, D para CTe, C para MDF-e, i para PAF)
	 * @return Document O próprio conteúdo a ser assinado com assinatura incervida
	 * @throws SignatureException Exception utilizada para indicar erros de encoding de conteúdo gerado ou durante o processo de assinatura
	 */
	Document assinarDocumento(IEmitenteProvider nfe, Document docXML, OutputStream arquivoSaida, String tagAssinatura) throws SignatureException; 

	/**
	 * Efetua assinatura de um documento, convertendo-o para bytes e gravando-o em um buffer, em um segundo momento,
	 * o método assegura que o resultado será feito com o retorno do método getBytes() do DocumentElement
	 * 
	 * @param nfe Objeto Emitente que será utilizado na geração de assinatura
	 * @param docXML Objeto com a representação DOM do XML a ser assinado
	 * @param arquivoSaida Parâmetro do tipo OutputStream no conteúdo resultante da assinatura será escrito
	 * @param tagAssinatura Tag relacionada com a URI do arquivo (B para NFe, D para CTe, C para MDF-e, i para PAF)
	 * @param tagOrigem Identificação do elemento a ser assinado
	 * @param posicao Indicação da posição do elemento da assinatura (1 - antes da lista de Filhos do Elemento de Origem, 2 - Após a lista de Filhos do Elemento de Origem, 3 - Após o Elemento de Origem obrigatório Controle e NFce estiver desabilitado)
	 * @return Document O próprio conteúdo a ser assinado com assinatura incervida
	 * @throws SignatureException Exception utilizada para indicar erros de encoding de conteúdo gerado ou durante o processo de assinatura
	 */
	Document assinarDocumento(IEmitenteProvider nfe, Document docXML, OutputStream arquivoSaida, String tagAssinatura, String tagOrigem, int posicao) throws SignatureException; 

	/**
	 * Efetua assinatura de um documento, convertendo-o para bytes e gravando-o em um buffer, em um segundo momento,
	 * o método assegura que o resultado será feito com o retorno do método getBytes() do DocumentElement
	 * 
	 * @param nfe Objeto Emitente que será utilizado na geração de assinatura
	 * @param docXML Objeto com a representação DOM do XML a ser assinado
	 * @param arquivoSaida Parâmetro do tipo OutputStream no conteúdo resultante da assinatura será escrito
	 * @param tagAssinatura Tag relacionada com a URI do arquivo (B para NFe, D para CTe, C para MDF-e, i para PAF)
	 * @param tagOrigem Identificação do elemento a ser assinado
	 * @param posicao Indicação da posição do elemento da assinatura (0 - Posição padrão para arquivos de inutilização ou cancelamento, 1 - antes da lista de Filhos do Elemento de Origem, 2 - Após a lista de Filhos do Elemento de Origem, 3 - Após o Elemento de Origem obrigatório Controle e NFce estiver desabilitado)
	 * @param removeQuebrasLinha Indica se deve remover as quebras de linhas do documento, de qualquer forma a assinatura será gerada sem as quebras de linha
	 * @return Document O próprio conteúdo a ser assinado com assinatura incervida
	 * @throws SignatureException Exception utilizada para indicar erros de encoding de conteúdo gerado ou durante o processo de assinatura
	 */
	Document assinarDocumento(IEmitenteProvider nfe, Document docXML, OutputStream arquivoSaida, String tagAssinatura, String tagOrigem, int posicao, boolean removeQuebrasLinha) throws SignatureException; 	
	
	/**
	 * Efetua assinatura de um documento, removendo todas as quebras de linhas para assegurar a geração de assinatura válida  
	 * 
	 * @param nfe Objeto Emitente que será utilizado na geração de assinatura
	 * @param docXML Objeto com a representação DOM do XML a ser assinado
	 * @param arquivoSaida Parâmetro do tipo OutputStream no conteúdo resultante da assinatura será escrito
	 * @param tagAssinatura Tag relacionada com a URI do arquivo (B para NFe, D para CTe, C para MDF-e, i para PAF)
	 * @param identificacaoEntidade Identificação da entidade que deve ser assinada
	 * @return Conteúdo Document atualizado e assinado
	 * @throws SignatureException Exception para Erros de encoding com formato UTF-8 ou Erros de assinatura
	 */
	Document assinarDocumento(IEmitenteProvider nfe, Document docXML, OutputStream arquivoSaida, String tagAssinatura, String identificacaoEntidade) throws SignatureException; 

	/**
	 * Efetua assinatura de um documento, removendo todas as quebras de linhas para assegurar a geração de assinatura válida  
	 * 
	 * @param nfe Objeto Emitente que será utilizado na geração de assinatura
	 * @param documentoAssinado Objeto com a representação DOM do XML do Documento assinado
	 * @param arquivoSaida Parâmetro do tipo OutputStream onde o conteúdo resultante da assinatura será escrito
	 * @throws SignatureException Exception para Erros de encoding com formato UTF-8 ou Erros de assinatura
	 */
	void assinarRaiz(IEmitenteProvider nfe, Document documentoAssinado, OutputStream arquivoSaida) throws SignatureException;		

	/**
	 * Efetua assinatura de um documento, removendo todas as quebras de linhas para assegurar a geração de assinatura válida  
	 * 
	 * @param nfe Objeto Emitente que será utilizado na geração de assinatura
	 * @param documentoAssinado Objeto com a representação DOM do XML do Documento assinado
	 * @return Conteúdo resultante da assinatura em bytes
	 * @throws SignatureException Exception para Erros de encoding com formato UTF-8 ou Erros de assinatura
	 */
	byte[] assinarNohRaiz(IEmitenteProvider nfe, Document documentoAssinado) throws SignatureException;	

	/**
	 * Método para efetuar assinatura de uma string considerando a execução das quebras de linha
	 * 
	 * @param conteudo XML completo do arquivo considerando Header XML
	 * @param nfeEmitente Emitente que gerou o XML
	 * @param tagIdentificadoraEntidade Identificador da entidade a utilizada como origem para geração da assinatura, por exemplo, infMDFe, infEvento, etc...
	 * @param nohRaizEntidade Nó raíz do documento, utilizado para definição da entidade na situação onde há mais de uma entidade armazenada no mesmo documento, por padrão deve-se informar o valor null
	 * @param posicaoAssinatura Indica a posição de inclusão da assinatura no documento 1 - Antes da Lista de Nós Filhos do Nó de Assinatura, 2 - Após a Lista de Nós Filhos do Nó de Assinatura. Caso informado um valor de posição inválido o método utiliza como padrão a posição 2
	 * @return String com as tags do Nó de assinatura, será incluído um caracter quebra de linha antes da tag SignatureValue
	 * @throws SignatureException Exception utilizada para indicar erros de encoding de conteúdo gerado ou durante o processo de assinatura
	 */	
	String assinarDocumentoSemQuebras(Document conteudo, IEmitenteProvider nfeEmitente, String tagIdentificadoraEntidade, String nohRaizEntidade, String posicaoAssinatura) throws SignatureException;	
	
}
