package com.evbenix.sped.input.typefactory.intf;

import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 * Interface para campos necessários para geração da estrutura do Evento
 * de Cancelamento
 */
public interface CancelamentoTypeFactory<T extends IDocumento> extends TypeFactory {

	/**
	 * Gera o documento de cancelamento
	 * 
	 * @param documento
	 * @return
	 */
	public String geraDocumentoCancelamento(IDocumento documento, Integer ambiente,
			String siglaUfEnum, String versao, String formaEmissao, String cnpj, String siglaUf, Integer idNota);

	/**
	 * Cria uma nova instância de {@link Cancelamento}
	 * 
	 * @return
	 */
	public Cancelamento<T> newInstance();

	/**
	 * Gera o documento de retorno do cancelamento
	 * 
	 * @param cancelamento
	 * @return
	 * @throws ParserConfigurationException
	 */
	public Document geraDocumentoRetorno(Cancelamento<T> cancelamento)
			throws ParserConfigurationException;

	/**
	 * Gera o documento de distribuição do cancelamento
	 * 
	 * @param cancelamento
	 * @return
	 */
	public Document geraDocumentoDistribuicao(Cancelamento<T> cancelamento);

}
