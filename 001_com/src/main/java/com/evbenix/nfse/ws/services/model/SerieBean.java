/*
 * Carries a serie string and a numeros string through plain getters and setters; neither value is
 * parsed or checked here.
 */
package com.evbenix.nfse.ws.services.model;

public class SerieBean {
			
		 
		    private String serie;	 
		    private String numeros;

		    public void setSerie(String serie) {
		        this.serie = serie;
		    }

		    public String getSerie() {
		        return serie;
		    }
		     
		    public void setNumeros(String numeros) {
				this.numeros = numeros;
			}

		    public String getNumeros() {
		        return numeros;
		    }
		}
