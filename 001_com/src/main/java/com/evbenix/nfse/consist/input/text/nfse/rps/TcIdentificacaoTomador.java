/*
 * Identifies the tomador by CPF, CNPJ or municipal registration and writes the name, the
 * identifier and the identifier type. The CPF is tried first. If it yields no text the CNPJ is
 * used, and a municipal registration, when present, overrides both. Field positions come from TagM
 * indices, and TypeUtils handles element creation and placement.
 */
package com.evbenix.nfse.consist.input.text.nfse.rps;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.formatter.CPFFormatter;
import com.evbenix.nfse.tag.enums.TagM;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoTomador implements DependentType
{
    private final static Logger LOGGER = Logger.getLogger(TcIdentificacaoTomador.class);

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        boolean usaCpf = true;

        Element documentoCpfCnpj = TypeUtils.createElement("identTomador", document, values, TagM.CPF.getIndice(), true);

        // Empty CPF text selects the CNPJ branch and makes tipoIdent 0. Otherwise the CPF is
        // reformatted and tipoIdent is 1. A formatter exception is only logged, and the element
        // keeps the text it had before the call.
        if(StringUtils.isEmpty(documentoCpfCnpj.getTextContent()))
        {
            try
            {
                documentoCpfCnpj.setTextContent(CNPJFormatter.formatCNPJ(CNPJFormatter.parse(TypeUtils.getValue(values, TagM.CNPJ.getIndice()))));
            }
            catch(Exception e)
            {
                LOGGER.error("Erro ao recuperar o cnpj do tomador!", e);
            }

            usaCpf = false;
        }
        else
        {
            try
            {
                documentoCpfCnpj.setTextContent(CPFFormatter.formatCPF(CPFFormatter.parse(values[TagM.CPF.getIndice()])));
            }
            catch(Exception e)
            {
                LOGGER.error("Erro ao recuperar o cpf do tomador!", e);
            }
        }

        Element tipoIdent = TypeUtils.createElement("tipoIdent", document, usaCpf ? "1" : "0");

        Element elIm = TypeUtils.createElement("im", extendedDocument, values, TagM.INSCRICAO_MUNICIPAL.getIndice(), false);

        // A registration takes precedence: tipoIdent becomes 2 and identTomador carries the
        // registration text. The registration element itself goes into the extended tree only.
        if(elIm != null)
        {
            tipoIdent.setTextContent("2");
            documentoCpfCnpj.setTextContent(elIm.getTextContent());
            extendedParent.appendChild(elIm);
        }

        Element elRazaoSocial = TypeUtils.createElement("rzSocial", document, values, TagM.RAZAO_SOCIAL.getIndice(), false);
        Element elTomadorNaoIdentificado = TypeUtils.createElement("TomadorNaoIdentificado", extendedDocument, values, TagM.TOMADOR_NAO_IDENTIFICADO.getIndice(), false);
        if(elTomadorNaoIdentificado != null)
        {
            extendedParent.appendChild(elTomadorNaoIdentificado);
        }

        // These three are added last, after any im and TomadorNaoIdentificado elements already
        // placed in the extended tree.
        TypeUtils.addElementToParent(elRazaoSocial, parent, extendedParent, extendedDocument);
        TypeUtils.addElementToParent(documentoCpfCnpj, parent, extendedParent, extendedDocument);
        TypeUtils.addElementToParent(tipoIdent, parent, extendedParent, extendedDocument);

        return new Node[]{parent, extendedParent};

    }

    public boolean isChildOf(Node node)
    {
        return "aRPSInfo".equals(node.getNodeName());
    }
}
