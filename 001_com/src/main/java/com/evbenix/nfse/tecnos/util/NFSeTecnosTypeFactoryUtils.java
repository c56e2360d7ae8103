/*
 * Adds the provider's state abbreviation and municipality code to a standard and an extended NFS-e
 * document, then normalizes the ItemListaServico text in both. configurarCamposAdicionais drives
 * the flow. It derives both values from the emitter's municipality code and appends them as
 * SiglaUF and IdCidade under InfDeclaracaoPrestacaoServico. It then picks one of two formatters,
 * depending on whether that code appears in a semicolon-separated municipality list read from
 * configuration. Both documents are changed in place and returned as a two-element array, standard
 * first.
 */
package com.evbenix.nfse.tecnos.util;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;

import java.util.HashSet;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeTecnosTypeFactoryUtils
{
	private static final Logger LOGGER = Logger.getLogger(NFSeTecnosTypeFactoryUtils.class);
	
	private static final String SIGLAUF = "SiglaUF";
	private static final String MUNEMI = "IdCidade";
	
	public Document[] configurarCamposAdicionais(Emitente emi, Document documento, Document documentoEstendido)
	{
		LOGGER.debug("Iniciando inserção dos campos " + SIGLAUF + " e " + MUNEMI + " para no documento padrão Tecnos");
		Emitente emitente = emi;
		Document newDoc = documento;
		Document newDocEstendido = documentoEstendido;
		
		// With a null emitter the insertion step is skipped and the two documents pass on as
		// given.
		if(emitente!=null)
		{
			// The state abbreviation is looked up from the same municipality code that becomes
			// IdCidade, so the two inserted fields always agree.
			String ufEmi = Util.getUfByCodigoIBGE(emi.getCodigoMunicipio());
			String munEmi = emi.getCodigoMunicipio().toString();
			
			newDoc = this.insereDadosLocalPrestador(newDoc, ufEmi, munEmi);
			newDocEstendido = this.insereDadosLocalPrestador(newDocEstendido, ufEmi, munEmi);
		}
		LOGGER.debug("Finalizada a inserção dos campos " + SIGLAUF + " e " + MUNEMI + " para no documento padrão Tecnos");

		LOGGER.debug("Iniciando verificação para formatação do campo ItemListaServico para o padrão Tecnos");
		this.formatarItemListaServico(newDoc, newDocEstendido, emi);
		LOGGER.debug("Finalizada a verificação para formatação do campo ItemListaServico para o padrão Tecnos");
		
		return new Document[]{newDoc, newDocEstendido};
	}
	
	private void formatarItemListaServico(Document newDoc, Document newDocEstendido, Emitente emi)
	{
		// The list is read again from ConfigCache on every call, so a changed setting applies to
		// the next document.
		Set<Integer> municipios = this.montarListaMunicipios();
		boolean isFormatar = false;
		// Only municipalities listed in the setting get the no-zero format; an empty or missing
		// setting sends every emitter to formatItemListaServico.
		if(!municipios.isEmpty() && municipios.contains(emi.getCodigoMunicipio()))
		{
			isFormatar = true;
		}
		
		Element elItemListaServico = TypeUtils.getElement(newDoc.getDocumentElement(), TagJ.ITEM_LISTA_SERVICO.getDescricao());
		Element elItemListaServicoEx = TypeUtils.getElement(newDocEstendido.getDocumentElement(), TagJ.ITEM_LISTA_SERVICO.getDescricao());
		if(isFormatar)
		{
			elItemListaServico.setTextContent(Util.formatItemListaServicoSemZero(elItemListaServico.getTextContent()));
			elItemListaServicoEx.setTextContent(Util.formatItemListaServicoSemZero(elItemListaServicoEx.getTextContent()));
		}
		else
		{
			elItemListaServico.setTextContent(Util.formatItemListaServico(elItemListaServico.getTextContent()));
			elItemListaServicoEx.setTextContent(Util.formatItemListaServico(elItemListaServicoEx.getTextContent()));
		}
	}
	
	private Set<Integer> montarListaMunicipios()
	{
		// For a value such as "100;200" the set becomes {100, 200}; each entry goes through
		// Integer.parseInt, so a non-numeric or space-padded entry throws NumberFormatException
		// out to the caller.
		String propValue = ConfigCache.INSTANCE.getString("TECNOS_ITEM_LISTA_SERVICO#.##");
		Set<Integer> listaMunicipios = new HashSet<Integer>(); 
		if (propValue != null && StringUtils.isNotEmpty(propValue))
		{
			String[] municipios = propValue.split(";");
			for(String municipio : municipios)
			{
				listaMunicipios.add(Integer.parseInt(municipio));
			}
		}
		return listaMunicipios;
	}
	
	private Document insereDadosLocalPrestador(Document document, String ufEmi, String munEmi)
	{
		Document newDoc = document;
		try
		{
			// The search starts at the document's first child and matches
			// InfDeclaracaoPrestacaoServico at any depth below it; the first match in document
			// order receives the new elements.
			Node infDeclPrestacaoServico = XPathAPI.selectSingleNode(newDoc.getFirstChild(), "*//InfDeclaracaoPrestacaoServico");
			Node elSiglaUf = newDoc.createElement(SIGLAUF);
			elSiglaUf.setTextContent(ufEmi);
			// appendChild places the new elements after the existing children, with SiglaUF before
			// IdCidade.
			infDeclPrestacaoServico.appendChild(elSiglaUf);
			
			Node elMunEmi = newDoc.createElement(MUNEMI);
			elMunEmi.setTextContent(munEmi);
			infDeclPrestacaoServico.appendChild(elMunEmi);
		}
		catch (DOMException e)
		{
			LOGGER.error("Erro ao inserir os campos "+SIGLAUF + " e "+ MUNEMI + " para o padrão Tecnos", e);
		}
		catch (TransformerException e)
		{
			LOGGER.error("Erro ao inserir ao carregar o elemento infDeclaracaoPrestacaoServico para o padrão Tecnos", e);
		}
		return newDoc;
	}
}
