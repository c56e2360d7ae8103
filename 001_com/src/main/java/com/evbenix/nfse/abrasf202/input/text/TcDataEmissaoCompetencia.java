/*
 * Emits DataEmissao and Competencia from the TagC field positions, reformatting each from a
 * date-time pattern to a date-only pattern or to one given to the constructor. DataEmissao is
 * attached under the matched Rps node. Competencia goes one level up, under the parent of Rps, in
 * both trees. A value that fails to parse is logged and left as it was.
 */
package com.evbenix.nfse.abrasf202.input.text;

import com.evbenix.nfse.tag.enums.TagC;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissaoCompetencia implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcDataEmissaoCompetencia.class);
	
	/**
	 * The output pattern, replaced by the one-argument constructor. With the default, the time
	 * part of the input is dropped and only year, month and day are written.
	 */
	String dateFormatDestino = "yyyy-MM-dd";
	
	/**
	 * The input pattern. A value without the 'T' and the hour, minute and second part fails to
	 * parse and is kept unchanged.
	 */
	String dateFormatOrigem = "yyyy-MM-dd'T'HH:mm:ss";
	
	public TcDataEmissaoCompetencia() {
		// Construtor padrão
	}
	
	public TcDataEmissaoCompetencia(String dateFormat) {
		dateFormatDestino = dateFormat;
	}
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {

		Element elDataEmissao = TypeUtils.createElement("DataEmissao", document, values, TagC.DATA_EMISSAO.getIndice(), true);
		if(StringUtils.isNotEmpty(elDataEmissao.getTextContent())) {
			
			String dataNaoFormatada = elDataEmissao.getTextContent();
			
			try {
				
				// FastDateFormat instances are cached and thread-safe, so calling getInstance on
				// each pass is acceptable.
				Date dataFormatada = FastDateFormat.getInstance(dateFormatOrigem).parse(dataNaoFormatada);
				
				elDataEmissao.setTextContent(FastDateFormat.getInstance(dateFormatDestino).format(dataFormatada));
			} catch (ParseException e) {
				// On a parse failure, setTextContent is skipped, so the element keeps the original
				// text.
				LOGGER.error("Não foi possível converter a data de emissão " + elDataEmissao.getTextContent() +
						" no formato: " + dateFormatDestino, e);
			}
		}

		// The element is attached even when its text is empty, because the emptiness check only
		// guards the reformatting.
		TypeUtils.addElementToParent(elDataEmissao, parent, extendedParent, extendedDocument);

		Element elDataCompetencia = TypeUtils.createElement("Competencia", document, values, TagC.COMPETENCIA.getIndice(), true);
		if(StringUtils.isNotEmpty(elDataCompetencia.getTextContent())) {
			
			String dataNaoFormatada = elDataCompetencia.getTextContent();
			
			try {
				
				Date dataFormatada = FastDateFormat.getInstance(dateFormatOrigem).parse(dataNaoFormatada);
				
				elDataCompetencia.setTextContent(FastDateFormat.getInstance(dateFormatDestino).format(dataFormatada));
			} catch (ParseException e) {
				LOGGER.error("Não foi possível converter a data de emissão " + elDataCompetencia.getTextContent() +
						" no formato: " + dateFormatDestino, e);
			}
		}

		// Competencia goes under parent.getParentNode(), which is InfDeclaracaoPrestacaoServico
		// when isChildOf matched, not under Rps itself. Both trees are assumed to share that
		// shape.
		TypeUtils.addElementToParent(elDataCompetencia, parent.getParentNode(), extendedParent.getParentNode(), extendedDocument);

		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		// Matches only an Rps node whose parent is InfDeclaracaoPrestacaoServico, which guarantees
		// the grandparent used for Competencia above.
		return "Rps".equals(node.getNodeName()) &&
			   "InfDeclaracaoPrestacaoServico".equals(node.getParentNode().getNodeName());
	}

}
