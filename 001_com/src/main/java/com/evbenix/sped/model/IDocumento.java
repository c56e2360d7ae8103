package com.evbenix.sped.model;

import com.evbenix.sped.model.status.DocumentoStatus;

import java.io.IOException;
import java.util.Date;
import java.util.Set;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Interface base para os modelos de documentos de notas fiscais eletrônicas.
 */
public interface IDocumento extends IEmitenteProvider {

	/*******************
	Getters e Setters
	*****************/

	/**
	 * Ambiente em que esta nota será emitida.
	 * 
	 * @param ambiente
	 * 					o ambiente da nota.
	 * 
	 */
	void setAmbiente(Integer ambiente);

	/**
	 * Ambiente em que esta nota será emitida.
	 * 
	 * @return o ambiente da nota.
	 * 
	 */
	Integer getAmbiente();
	
	/**
	 * Série da nota
	 * 
	 * @return a série desta nota
	 */
	String getSerie();
	
	/**
	 * Seta a série desta nota
	 * 
	 * @param serie
	 * 			a série desta nota
	 */
	void setSerie(String serie);
	
	
	
	/**
	 * Documento returns the stored value as given, which is null until setFila is called.
	 */
	Fila getFila();
	
	void setFila(Fila fila);
	

  /**
   * Método para retornar o cancelamento associado a essa nota fiscal
   * 
   * @return Cancelamento associado à nota fiscal 
   * */
  Cancelamento getCancelamento();
  
  /**
   * Método que injeta o cancelamento em uma nota fiscal
   * 
   * @param cancelamento
   *          Cancelamento a ser injetado na nota
   */
  void setCancelamento(Cancelamento cancelamento);
  
  /**
	 * Chave da nota.
	 * 
	 * @return a chave da nota
	 */
	String getChave();

	/**
	 * Seta a chave da nota.
	 * 
	 * @param chave a chave da nota
	 */
	void setChave(String chave);
	
	/**
	 * Dados XML que foram enviados ao servidor desta nota.
	 * 
	 * @return o xml referente aos dados desta nota
	 */
	byte[] getDadosEnvio();
	
	/**
   * Dados XML originais desta nota.
   * 
   * @return o xml referente aos dados originais desta nota
   */
	byte[] getDadosOriginais();

	/**
	 * Data de emissão da nota.
	 * 
	 * @return a data de emissão da nota
	 */
	Date getDataEmissao();

	/**
	 * Seta a data de emissão da nota.
	 * 
	 * @param dateEmissao 
	 * 					a data de emissão da nota
	 */
	void setDataEmissao(Date dateEmissao);


	/**
	 * Data de recebimento da nota.
	 * 
	 * @return a data de recebimento da nota.
	 */
	Date getDataRecebimento();

	/**
	 * Seta a data de recebimento da nota.
	 * 
	 * @param dataRecebimento
	 * 					a data de recebimento da nota.
	 */
	void setDataRecebimento(Date dataRecebimento);

	/**
	 * Protocolo de autorização dado pelo servidor SEFAZ.
	 * 
	 * @return o número do protocolo.
	 */
	String getProtocoloEnvio();

  /**
   * Seta o protocolo de autorização dado pelo servidor SEFAZ.
   * 
   * @param numeroProtocolo o número do protocolo.
   */
	void setProtocoloEnvio(String numeroProtocolo);

	/**
	 * Status atual da nota, de acordo com o servidor SEFAZ.
	 * 
	 * @return o status da nota
	 */
	String getStatusSefaz();

  /**
   * Seta o status atual da nota, vindo do servidor SEFAZ.
   * 
   * @param statusSefaz o status atual da nota, de acordo com o servidor
   */
	void setStatusSefaz(String statusSefaz);

	/**
	 * Motivo ou histórico dos status da nota.
	 * 
	 * @return a situação da nota.
	 */
	String getMotivo();

  /**
   * Coloca o motivo, ou seja, o histórico dos status da nota.
   * 
   * @param motivo o histórico dos status da nota
   */
	void setMotivo(String motivo);

	/**
	 * Retorna a quantidade de impressões deste documento.
	 * 
	 * @return a quantidade de impressões.
	 */
	int getQuantidadeImpressoes();

  /**
   * Seta a quantidade de impressões desta nota.
   * 
   * @param quantidadeImpressoes a quantidade de vezes
   */
	void setQuantidadeImpressoes(int quantidadeImpressoes);

	 /**
   * Dados XML retornados após consultar o servidor
	 * 
   * @return o xml referente aos dados desta nota
   */
  byte[] getDadosRetorno();

  /**
   * Seta os dados XML retornados após consultar o servidor
   * 
   * @param dadosRetorno os dados retornados ao consultar o servidor
   */
  void setDadosRetorno(byte[] dadosRetorno);

	/**
	 * Dados XML extendidos desta nota.
	 * 
	 * @return o xml referente aos dados desta nota
	 */
	byte[] getDadosExtendidos();
	
	/**
	 * Seta os dados extendidos desta nota.
	 * 
	 * @param dadosExtendidos o xml com os dados extendidos desta nota.
	 */
	void setDadosExtendidos(byte[] dadosExtendidos);
	
	/**
   * Seta os dados enviados da nota.
   * 
   * @param dadosEnvio os dados do xml da nota a ser enviada.
   */
	void setDadosEnvio(byte[] dadosEnvio);
	
	/**
   * Seta os dados originais, ou seja, o xml original da nota.
   * 
   * @param dadosOriginais os dados do xml original da nota.
   */
	void setDadosOriginais(byte[] dadosOriginais);

	/**
	 * Indica como a nota está sendo (ou deveria ser) enviada.
	 * 
	 * @return o tipo de envio da nota.
	 */
	Character getTipoEnvio();

	/**
   * Indica como a nota está sendo (ou deveria ser) enviada.
   * 
   * @param numero o tipo de emissao da nota
   */
	void setTipoEnvio(Character numero);

	/**
    * Indica como a nota está (ou deveria ser) impressa.
    * 
    * @return o tipo de impressão
    */
	Character getTipoImpressao();

	 /**
   * Indica como a nota está (ou deveria ser) impressa.
   * 
   * @param tipoImpressao o tipo de impressão
   */
	void setTipoImpressao(Character tipoImpressao);

	/**
	 * Retorna o protocolo de cancelamento desta nota
	 * 
	 * @return o protocolo, ou null, caso não esteja cancelado
	 */
	String getProtocoloCancelamento();
	
	/**
   * Seta o protocolo de cancelamento desta nota
   * 
   * @param protocoloCancelamento o protocolo de cancelamento desta nota
   */
	void setProtocoloCancelamento(String protocoloCancelamento);

	/**
   * Retorna o protocolo de registro que o servidor devolveu a esta nota no ato
   * de recebimento.
   * 
   * @return o protocolo
   */
	String getProtocoloRecebimento();

	/**
   * Seta o protocolo de registro que o servidor devolveu a esta nota no ato
   * de recebimento.
   * 
   * @param protocoloRecebimento o protocolo de registro devolvido na ocasião do recebimento.
   */
	void setProtocoloRecebimento(String protocoloRecebimento);

  /**
   * Número do documento (e nota fiscal).
   * 
   * @return o nro do documento
   */
	long getNumeroDocumento();

  /**
   * Número do documento (e nota fiscal).
   * 
   * @param numeroDocumento o número do documento
   */
	void setNumeroDocumento(long numeroDocumento);

	/**
   * Retorna a instância de Document com os dados extendidos.
   * 
   * @return o documento extendido
   * @throws SAXException caso haja erro de SAX
   * @throws IOException caso haja falha de I/O
   */
	Document getDocumentoExtendido() throws SAXException, IOException;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	String toString();
	
	/**
	 * Retorna o status do documento
	 * 
	 * @return o status do documento
	 * 
	 */
	DocumentoStatus getStatus();
	
	/**
	 * Seta o status do documento
	 * 
	 * @param status o status do documento
	 * 
	 */
	void setStatus(DocumentoStatus status);
	
	/**
	 * Retorna a quantidade de tentativas de envio do e-mail
	 * 
	 * @return a quantidade de tentativas
	 */
	Integer getTentativasEmail();

	/**
	 * Seta a quantidade de tentativas de envio do e-mail
	 * 
	 * @param emails a quantidade de tentativas
	 */
	void setTentativasEmail(Integer emails);
	
	/**
	 * Retorna a quantidade de tentativas de retorno
	 * 
	 * @return a quantidade de tentativas
	 */
	Integer getTentativasRetorno();

	/**
	 * Seta a quantidade de tentativas de retorno
	 * 
	 * @param retorno a quantidade de tentativas
	 */
	void setTentativasRetorno(Integer retorno);

	/**
	 * Seta o emitente responsável pela esta nota.
	 * 
	 * @param emitente o emitente/empresa responsável pela nota.
	 */
  	public void setEmitente(Emitente emitente);
  	
  	/**
	 * Seta o código recebido da SEFAZ
	 * 
	 * @param codigoMensagemSefaz
	 * 					o código de retorno da SEFAZ
	 */
	void setCodigoMensagemSefaz(String codigoMensagemSefaz);
	
	/**
	 * Retorna o código recebido da SEFAZ
	 * 
	 * @return o código de retorno da SEFAZ
	 */
	String getCodigoMensagemSefaz();
	
	/**
	 * Seta a mensagem recebida da SEFAZ
	 * 
	 * @param mensagemSefaz
	 * 					a mensagem de retorno da SEFAZ
	 */
	void setMensagemSefaz(String mensagemSefaz);
	
	/**
	 * Retorna a mensagem recebida da SEFAZ
	 * 
	 * @return a mensagem de retorno da SEFAZ
	 */
	String getMensagemSefaz();

  /**
   * @return os documentos auxiliares
   */
  Set<IDocumentoAuxiliar> getDocumentosAuxiliares();

  /**
   * Define os documentos auxiliares.
   * @param documentosAuxiliares os documentos auxiliares
   */
  void setDocumentosAuxiliares(Set<IDocumentoAuxiliar> documentosAuxiliares);
  
  /**
   * Adiciona um documento auxiliar ao documento.
   * @param documentoAuxiliar o documento auxiliar
   */
  void adicionarDocumentoAuxiliar(IDocumentoAuxiliar documentoAuxiliar);
  
  
  /**
   * O(s) e-mail(s) para o(s) qual(is) este documento foi enviado com sucesso.
   * 
   * @return o(s) e-mail(s)
   */
	String getEmailsSucesso();

  /**
   * Coloca o(s) e-mail(s) para o(s) qual(is) esta nota foi enviada.
   * 
   * @param email o(s) e-mail(s)
   */
	void setEmailsSucesso(String email);

  /**
   * Retorna o esquema usado para a geração do XML no documento
   * @return o XSD do documento
   */
	String getSchemaXsd();

  /**
   * Define o esquema usado para a geração do XML no documento 
   * @param schemaXsd o XSD usado para a geração do documento
   */
	void setSchemaXsd(String schemaXsd);

	/**
	 * Documento does not implement this, so every concrete document class must.
	 */
	String getUrlImp();

	/**
	 * Kept apart from getDadosOriginais. Documento stores the array without copying and returns
	 * null until it is set.
	 */
	byte[] getDadosTelnoliaOriginais();	
	void setDadosTelnoliaOriginais(byte[] dadosTelnoliaOriginais);
	
	/**
	 * Same handling as the pair above. Documento stores the array as given, with no copy.
	 */
	byte[] getDadosTotvsOriginais();	
	void setDadosTotvsOriginais(byte[] dadosTotvsOriginais);




	/**
	 * Id da mensagem no app
	 */
	String getAppMessageId();
	/**
	 * Documento imposes no format on this value and stores null as given.
	 */
	void setAppMessageId(String appMessageId);

}
