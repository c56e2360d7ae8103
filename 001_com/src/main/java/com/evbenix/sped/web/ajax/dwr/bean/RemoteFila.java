/*
 * Serializable DWR data transfer object holding one queue's settings: codigo and nome,
 * diretorioLeitura, printer names and types, layout names, vias counts, and a set of Character
 * options that includes impressaoAutoEventos with its modoImpressaoEventos. Every field is a
 * nullable wrapper or reference type, and every accessor only stores or returns its field. As a
 * result, the bean imposes no defaults, ranges or links between settings; the code that reads it
 * decides what each value means.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteFila
        implements
        Serializable
{
    /**
     * The explicit serialVersionUID fixes the serialized class version; changing it breaks reading
     * instances serialized before the change.
     */
    private static final long serialVersionUID = 556500743692818186L;

    /**
     * codigo is an Integer wrapper and may be null; nothing here requires it to be set.
     */
    private @RemoteProperty Integer codigo;
    private @RemoteProperty String nome;
    /**
     * diretorioLeitura is kept as a plain string; it is not checked against the file system.
     */
    private @RemoteProperty String diretorioLeitura;
    private @RemoteProperty String impressoraContingencia;
    private @RemoteProperty String impressoraDocAuxiliar;  
    private @RemoteProperty String impressoraNormal;
    /**
     * These Character options accept null or any single character; the bean does not restrict
     * which characters are used.
     */
    private @RemoteProperty Character preImpressao;
    private @RemoteProperty Character impressaoDocumentoEmLote;
    private @RemoteProperty Character contingenciaAutomatica;    
    private @RemoteProperty Character impressaoAutomatica;   
    private @RemoteProperty Character impressaoRemota;
    private @RemoteProperty Character capturaRemota;
    private @RemoteProperty Character retornoRemoto;
    private @RemoteProperty Character ativa;
    /**
     * The vias fields are Integers with no bound check, so zero, negative or null values pass
     * through unchanged.
     */
    private @RemoteProperty Integer viasNormal;
    private @RemoteProperty Integer viasContingencia;
    private @RemoteProperty Integer viasDocumentoAuxiliar;    
    /**
     * modelo and tp fields are free strings; no link between a printer and its modelo or tp value
     * is checked here.
     */
    private @RemoteProperty String modeloNormal;
    private @RemoteProperty String modeloContingencia;
    private @RemoteProperty String tpImpressoraNormal;
    private @RemoteProperty String tpImpressoraContingencia;
    /**
     * impressaoAutoEventos and modoImpressaoEventos are independent: setting one leaves the other
     * untouched.
     */
    private @RemoteProperty Character impressaoAutoEventos;
    private @RemoteProperty String modoImpressaoEventos;
    
    /**
     * @return impressaoAutoEventos
     */
    public Character getImpressaoAutoEventos() 
    {
        return impressaoAutoEventos;
    }

    /**
     * @param impressaoAutoEventos
     */
    public void setImpressaoAutoEventos(Character impressaoAutoEventos) 
    {
        this.impressaoAutoEventos = impressaoAutoEventos;     
    }
    
    /**
     * @return modoImpressaoEventos
     */
    public String getModoImpressaoEventos()
    {
        return modoImpressaoEventos;
    }
    
    /**
     * @param modoImpressaoEventos
     */
    public void setModoImpressaoEventos( String modoImpressaoEventos )
    {
        this.modoImpressaoEventos = modoImpressaoEventos;
    }

    /**
     * @return codigo
     */
    public Integer getCodigo()
    {
        return codigo;
    }

    /**
     * @param codigo
     */
    public void setCodigo(Integer codigo)
    {
        this.codigo = codigo;
    }

    /**
     * @return nome
     */
    public String getNome()
    {
        return nome;
    }

    /**
     * @param nome
     */
    public void setNome(String nome)
    {
        this.nome = nome;
    }

    public String getDiretorioLeitura() 
    {
        return diretorioLeitura;
    }

    /**
     * @param diretorioLeitura
     */
    public void setDiretorioLeitura(String diretorioLeitura) 
    {
        this.diretorioLeitura = diretorioLeitura;
    }

    /**
     * @return impressoraContingencia
     */
    public String getImpressoraContingencia()
    {
        return impressoraContingencia;
    }

    /**
     * @return impressoraDocAuxiliar
     */
    public String getImpressoraDocAuxiliar()
    {
        return impressoraDocAuxiliar;
    }

    /**
     * @param impressoraContingencia
     */
    public void setImpressoraContingencia(String impressoraContingencia)
    {
        this.impressoraContingencia = impressoraContingencia;
    }

    /**
     * @param impressoraDocumentoAuxiliar
     */
    public void setImpressoraDocAuxiliar( String impressoraDocumentoAuxiliar )
    {
        // The parameter impressoraDocumentoAuxiliar is stored in impressoraDocAuxiliar, and the
        // bean property name comes from the accessor names, so it is exposed as
        // impressoraDocAuxiliar.
        this.impressoraDocAuxiliar = impressoraDocumentoAuxiliar;
    }

    /**
     * @return impressoraNormal
     */
    public String getImpressoraNormal()
    {
        return impressoraNormal;
    }

    /**
     * @param impressoraNormal
     */
    public void setImpressoraNormal(String impressoraNormal)
    {
        this.impressoraNormal = impressoraNormal;
    }

    /**
     * @return preImpressao
     */
    public Character getPreImpressao()
    {
        return preImpressao;
    }

    /**
     * @param preImpressao
     */
    public void setPreImpressao(Character preImpressao)
    {
        this.preImpressao = preImpressao;
    }

    /**
     * @return contingenciaAutomatica
     */
    public Character getContingenciaAutomatica()
    {
        return contingenciaAutomatica;
    }

    /**
     * @param contingenciaAutomatica
     */
    public void setContingenciaAutomatica(Character contingenciaAutomatica)
    {
        this.contingenciaAutomatica = contingenciaAutomatica;
    }

    /**
     * @return impressaoAutomatica
     */
    public Character getImpressaoAutomatica()
    {
        // Unboxing a null Character throws NullPointerException, so a caller comparing this result
        // to a char literal with == must check for null first.
        return impressaoAutomatica;
    }

    /**
     * @param impressaoAutomatica
     */
    public void setImpressaoAutomatica(Character impressaoAutomatica)
    {
        this.impressaoAutomatica = impressaoAutomatica;
    }

    /**
     * @return impressaoRemota
     */
    public Character getImpressaoRemota()
    {
        return impressaoRemota;
    }

    /**
     * @param impressaoRemota
     */
    public void setImpressaoRemota(Character impressaoRemota)
    {
        this.impressaoRemota = impressaoRemota;
    }
    
    public Character getCapturaRemota() 
    {
        return capturaRemota;
    }

    /**
     * @param capturaRemota
     */
    public void setCapturaRemota(Character capturaRemota) 
    {
        this.capturaRemota = capturaRemota;
    }

    public Character getRetornoRemoto() 
    {
        return retornoRemoto;
    }

    /**
     * @param retornoRemoto
     */
    public void setRetornoRemoto(Character retornoRemoto) 
    {
        this.retornoRemoto = retornoRemoto;
    }

    /**
     * @return ativa
     */
    public Character getAtiva()
    {
        return ativa;
    }

    /**
     * @param ativa
     */
    public void setAtiva(Character ativa)
    {
        this.ativa = ativa;
    }

    /**
     * @return viasNormal
     */
    public Integer getViasNormal()
    {
        // Returns null when viasNormal was never set, so callers that unbox it to int must check
        // first or they get a NullPointerException.
        return viasNormal;
    }

    /**
     * @param viasNormal
     */
    public void setViasNormal( Integer viasNormal )
    {
        this.viasNormal = viasNormal;
    }

    /**
     * @return viasContingencia
     */
    public Integer getViasContingencia()
    {
        return viasContingencia;
    }

    /**
     * @param viasContingencia
     */
    public void setViasContingencia( Integer viasContingencia )
    {
        this.viasContingencia = viasContingencia;
    }

    /**
     * @return viasDocumentoAuxiliar
     */
    public Integer getViasDocumentoAuxiliar()
    {
        return viasDocumentoAuxiliar;
    }

    /**
     * @param viasDocumentoAuxiliar
     */
    public void setViasDocumentoAuxiliar( Integer viasDocumentoAuxiliar )
    {
        this.viasDocumentoAuxiliar = viasDocumentoAuxiliar;
    }

    /**
     * @param modeloNormal
     */
    public void setModeloNormal( String modeloNormal )
    {
        this.modeloNormal = modeloNormal;
    }

    /**
     * @return modeloNormal
     */
    public String getModeloNormal()
    {
        return modeloNormal;
    }

    /**
     * @param modeloContingencia
     */
    public void setModeloContingencia( String modeloContingencia )
    {
        this.modeloContingencia = modeloContingencia;
    }

    /**
     * @return modeloContingencia
     */
    public String getModeloContingencia()
    {
        return modeloContingencia;
    }

    /**
     * @param tpImpressoraNormal
     */
    public void setTpImpressoraNormal( String tpImpressoraNormal )
    {
        this.tpImpressoraNormal = tpImpressoraNormal;
    }

    /**
     * @return tpImpressoraNormal
     */
    public String getTpImpressoraNormal()
    {
        return tpImpressoraNormal;
    }

    /**
     * @param tpImpressoraContingencia
     */
    public void setTpImpressoraContingencia( String tpImpressoraContingencia )
    {
        this.tpImpressoraContingencia = tpImpressoraContingencia;
    }

    /**
     * @return tpImpressoraContingencia
     */
    public String getTpImpressoraContingencia()
    {
        return tpImpressoraContingencia;
    }

	/**
	 * This accessor pair for impressaoDocumentoEmLote behaves like every other Character accessor:
	 * plain return and assignment, null included.
	 */
	public Character getImpressaoDocumentoEmLote() {
		return impressaoDocumentoEmLote;
	}

	public void setImpressaoDocumentoEmLote(Character impressaoDocumentoEmLote) {
		this.impressaoDocumentoEmLote = impressaoDocumentoEmLote;
	}
}
